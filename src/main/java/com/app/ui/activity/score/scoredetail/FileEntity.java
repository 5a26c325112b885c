package com.app.ui.activity.score.scoredetail;

import java.io.Serializable;

/**
 * One item of the picture viewer: a local path or a web address, and its kind (1 = picture).
 */
public class FileEntity implements Serializable {
    /**
     * Either a local file path or a web address; nothing in this class tells them apart.
     */
    private String path;
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

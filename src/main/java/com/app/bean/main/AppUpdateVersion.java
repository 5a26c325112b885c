/*
 * Plain holder of the update check answer. All fields are text except the force flag, and nothing
 * here compares versions.
 */
package com.app.bean.main;

import java.io.Serializable;

/**
 * The newest Android release: version text, download address, notes and whether updating is forced.
 */
public class AppUpdateVersion implements Serializable {
    private String version;
    private String apk;
    private String desc;
    /**
     * A primitive, so it is false until set. Its getter is named getIsForce rather than isForce.
     */
    private boolean isForce;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean getIsForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }
}

package com.app.okhttp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files to upload under one form field name (the file type, e.g. "Sign").
 */
public class FileEntity {
    private String fileType;
    /**
     * Starts empty rather than null, but setFiles can still store null.
     */
    private List<File> files = new ArrayList<>();

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}

package com.app.utils.common;

/**
 * File name helpers.
 */
public class FileUtils {

    /**
     * The extension without its dot, e.g. "a/b.png" gives "png"; "" when there is none.
     */
    public static String getFileFormat(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        return dot > slash ? fileName.substring(dot + 1) : "";
    }
}

package com.app.multithread.download;

import android.content.Context;

import com.app.multithread.download.util.FileUtils;

import java.io.File;

/**
 * Where downloads go when no folder is named, and how many connections one download may use.
 */
public class DownloadConfiguration {
    private File downloadDir;
    /**
     * Parts per download; 3 unless set.
     */
    private int maxThreadNum = 3;

    public DownloadConfiguration(Context context) {
        downloadDir = FileUtils.getDefaultDownloadDir(context);
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public int getMaxThreadNum() {
        return maxThreadNum;
    }

    public void setMaxThreadNum(int maxThreadNum) {
        // Clamped to at least 1: both 0 and -5 give 1, so every download has at least one part.
        this.maxThreadNum = Math.max(1, maxThreadNum);
    }
}

/*
 * Pairs one download's CallBack with its latest state code. Worker threads set the code as the
 * download moves on, and the callback reference never changes.
 */
package com.app.multithread.download.core;

import com.app.multithread.download.CallBack;

/**
 * The state of one download and the callback that hears about it.
 */
public class DownloadStatus {
    public static final int STATUS_STARTED = 101;
    public static final int STATUS_CONNECTED = 102;
    public static final int STATUS_PROGRESS = 103;
    public static final int STATUS_COMPLETED = 104;
    public static final int STATUS_PAUSED = 105;
    public static final int STATUS_CANCELED = 106;
    public static final int STATUS_FAILED = 107;

    /**
     * Volatile so a code set on a worker thread is seen by other threads. It starts at 0, which
     * matches no status constant.
     */
    private volatile int status;
    private final CallBack callBack;

    public DownloadStatus(CallBack callBack) {
        this.callBack = callBack;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CallBack getCallBack() {
        return callBack;
    }
}

/*
 * A Runnable download unit whose run method does the work, with pause and cancel controls and
 * queries for its current state.
 */
package com.app.multithread.download.core;

public interface DownloadTask extends Runnable {

    void pause();

    boolean isPaused();

    void cancel();

    boolean isCanceled();

    boolean isComplete();

    boolean isFailure();

    boolean isDownloading();

    /**
     * Receives the task's outcome events; progress gives raw finished and total counts, without
     * the percentage that CallBack adds.
     */
    interface OnDownloadListener {

        void onFailure(DownloadException e);

        void onPause();

        void onCancel();

        void onProgress(int finished, int total);

        void onComplete();
    }
}

/*
 * Posts each download state change together with the DownloadStatus it applies to, covering start,
 * connection details, progress counts, failure, pause, cancel and completion.
 */
package com.app.multithread.download.core;

public interface DownloadStatusDelivery {

    void postStart(DownloadStatus status);

    void postConnected(int totalLength, boolean rangeSupport, DownloadStatus status);

    void postProgressUpdate(int finished, int total, DownloadStatus status);

    void postFailure(DownloadException e, DownloadStatus status);

    void postPause(DownloadStatus status);

    void postCancel(DownloadStatus status);

    void postComplete(DownloadStatus status);

}

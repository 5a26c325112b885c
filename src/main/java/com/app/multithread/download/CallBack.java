/*
 * Listener for one download's lifecycle: connection details, progress counts with a percentage,
 * failure, completion, start, pause and cancel.
 */
package com.app.multithread.download;

import com.app.multithread.download.core.DownloadException;

public interface CallBack {
    void onConnected(int totalLength,boolean rangeSupport);

    void onProgress(int finished, int total, int percent);


    void onFailure(DownloadException e);

    void onComplete();

    void onDownloadStart();

    void onDownloadPause();

    void onDownloadCancel();
}

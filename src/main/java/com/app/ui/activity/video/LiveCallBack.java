package com.app.ui.activity.video;

/**
 * Hears the live player's status codes (10000 stream started, 10002 playing, 10003 stopped,
 * 10006 RTSP connection failed...). May be called off the main thread.
 */
public interface LiveCallBack {
    /**
     * Runs on whichever thread called startLive or stop.
     */
    void onMessageCallback(int message);
}

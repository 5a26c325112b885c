package com.app.ui.activity.video;

import android.view.SurfaceView;

import com.hik.mcrsdk.rtsp.RtspClient;

/**
 * Drives one live camera stream through the RTSP client: startLive opens the stream for the
 * URL and login set by setLiveParams, stop closes it. States: 0 stopped, 1 connecting,
 * 2 playing. Outcomes go to the LiveCallBack as status codes.
 */
public class LiveControl {
    public static final int LIVE_INIT = 0;
    public static final int LIVE_STREAM = 1;
    public static final int LIVE_PLAY = 2;

    public static final int MSG_START_STREAM_SUCCESS = 10000;
    public static final int MSG_PLAY_SUCCESS = 10002;
    public static final int MSG_STOP_SUCCESS = 10003;
    public static final int MSG_RTSP_FAIL = 10006;

    private volatile int mLiveState = LIVE_INIT;
    private LiveCallBack mLiveCallBack;
    private String mUrl, mName, mPassword;
    private final RtspClient mRtspClient = RtspClient.getInstance();

    public void setLiveCallBack(LiveCallBack liveCallBack) {
        mLiveCallBack = liveCallBack;
    }

    public void setLiveParams(String url, String name, String password) {
        mUrl = url;
        mName = name;
        mPassword = password;
    }

    public int getLiveState() {
        return mLiveState;
    }

    /**
     * Opens the stream; does nothing unless stopped. Blocks while connecting, so call it off the
     * main thread.
     */
    public void startLive(SurfaceView surfaceView) {
        // Claiming the state under the lock lets only one caller start; overlapping calls return
        // at once.
        synchronized (this) {
            if (mLiveState != LIVE_INIT) {
                return;
            }
            mLiveState = LIVE_STREAM;
        }
        // Connecting runs outside the lock so stop() can proceed meanwhile. A null URL fails like
        // a refused connection: state returns to 0 and 10006 is sent.
        if (mUrl == null || !mRtspClient.startRtspProc(mUrl, mName, mPassword)) {
            mLiveState = LIVE_INIT;
            send(MSG_RTSP_FAIL);
            return;
        }
        boolean stopped;
        // If stop() ran during the connect, the state is no longer 1. In that case the stream just
        // opened is closed and no success codes go out.
        synchronized (this) {
            stopped = mLiveState != LIVE_STREAM;
            if (!stopped) {
                mLiveState = LIVE_PLAY;
            }
        }
        if (stopped) {
            mRtspClient.stopRtspProc();
            return;
        }
        send(MSG_START_STREAM_SUCCESS);
        send(MSG_PLAY_SUCCESS);
    }

    /**
     * Closes the stream if one is open or opening.
     */
    public void stop() {
        synchronized (this) {
            if (mLiveState == LIVE_INIT) {
                return;
            }
            // State changes before closing so that a startLive still connecting sees it.
            mLiveState = LIVE_INIT;
        }
        mRtspClient.stopRtspProc();
        send(MSG_STOP_SUCCESS);
    }

    private void send(int message) {
        if (mLiveCallBack != null) {
            mLiveCallBack.onMessageCallback(message);
        }
    }
}

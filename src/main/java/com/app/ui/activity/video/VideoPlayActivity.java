/*
 * Plays one camera's live stream on a SurfaceView and lets the user stop, restart, refresh, rotate
 * or leave it. init binds the views and calls initData to create LiveControl and the SDK
 * singletons. MyInitDataAsyncTask then loads camera, play-URL and device info in the background
 * and, if the app-wide login flag is set, posts to mHandler, which starts the stream on a worker
 * thread. LiveControl reports progress through onMessageCallback, which drives the spinner,
 * background image, refresh bar and control bar on the UI thread. The play/stop and refresh tasks
 * stop a playing stream or restart one in LIVE_INIT, and mDestroyed plus onDestroy keep playback
 * from outliving the screen.
 */
package com.app.ui.activity.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppUtils;
import com.gh2.xyyz.R;
import com.hik.mcrsdk.rtsp.LiveInfo;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hikvision.vmsnetsdk.CameraInfoEx;
import com.hikvision.vmsnetsdk.RealPlayURL;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo.DeviceInfo;

/**
 * Acts as the click listener for every control and as the LiveCallBack that LiveControl reports
 * to; the single mLiveControl built in initData is reused for every start and stop.
 */
public class VideoPlayActivity extends MyBaseActivity implements View.OnClickListener, LiveCallBack {
    private SurfaceView mSurfaceView;
    private RtspClient mRtspClient = null;
    private VMSNetSDK mVmsNetSDK;
    private LiveControl mLiveControl;
    private RealPlayURL mRealPlayURL;
    private ServInfo mServInfo;
    private RelativeLayout rel_control;
    private ImageView mimgBottomPlayOrStop, mimgContentPlayOrStop, mimgChanged;
    /**
     * Filled in place by getCameraInfoEx after its id is set from CameraId; getPlayUrl reads its
     * id, device net id and cascade flag.
     */
    private CameraInfoEx mCameraInfoEx = new CameraInfoEx();
    private String CameraId;
    private String mTitle;
    /**
     * Assigned only in MyInitDataAsyncTask, and only when the login flag is set; every start reads
     * its login name and password.
     */
    private DeviceInfo mDeviceInfo;
    private AVLoadingIndicatorView mAvLoadingIndicatorView;
    private LinearLayout linear_refresh, linear_pp;
    private LinearLayout app_title_back_root, app_title_right_root;
    private TextView app_title_txt_id;
    private Toolbar mToolbar;
    FrameLayout mLayout;
    private ImageView mimgVideoBg;
    ImageView img_video_bg2;

    /**
     * Any message to this handler starts live playback unless the screen is destroyed. Only
     * MyInitDataAsyncTask sends one, and only after the session, camera and device info have been
     * loaded.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDestroyed) {
                return;
            }
            // Runs on a worker thread, not the handler's main-thread loop. mDestroyed is checked
            // again inside because the screen can be destroyed between posting this thread and
            // running it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mDestroyed) {
                        return;
                    }
                    // Stream type 0 is always passed, so getPlayUrl returns url1.
                    mLiveControl.setLiveParams(getPlayUrl(0), mDeviceInfo.getLoginName(), mDeviceInfo.getLoginPsw());
                    mLiveControl.startLive(mSurfaceView);
                    // onDestroy only stops a stream whose state has already left LIVE_INIT, so a
                    // stream that started after that check is stopped here instead.
                    if (mDestroyed) {
                        mLiveControl.stop();
                    }
                }
            }).start();
            // The UI switches to the playing look before the worker thread has started the stream;
            // the spinner stays until onMessageCallback reports success or an RTSP failure.
            mimgContentPlayOrStop.setVisibility(View.GONE);
            mimgBottomPlayOrStop.setImageResource(R.drawable.bottom_play);
        }
    };
    /**
     * True while the control bar has been hidden by a tap on the surface; a later tap shows it
     * again.
     */
    private boolean isshow = false;
    /**
     * Holds the text of the last LiveControl message, and the UI runnable in onMessageCallback
     * branches on it. A code with no case keeps the previous text.
     */
    String statusText = "";
    private boolean net = false;
    /**
     * Volatile because onDestroy writes it on the main thread while the handler's worker thread
     * reads it.
     */
    private volatile boolean mDestroyed = false;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_video_play;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void init() {
        // getStringExtra returns null when an extra is absent, so a missing "id" leaves the camera
        // id null for every SDK call.
        CameraId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        app_title_txt_id = (TextView) findViewById(R.id.app_title_txt_id);
        linear_pp = (LinearLayout) findViewById(R.id.linear_pp);
        app_title_txt_id.setText(mTitle);
        linear_refresh = (LinearLayout) findViewById(R.id.linear_refresh);
        // Session info is taken from the application; every SDK call and getPlayUrl read its
        // session id and stream server.
        mServInfo = ThisAppApplication.mServInfo;
        mSurfaceView = (SurfaceView) findViewById(R.id.sfv);
        rel_control = (RelativeLayout) findViewById(R.id.rel_control);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mimgVideoBg = (ImageView) findViewById(R.id.img_video_bg);
        mimgChanged = (ImageView) findViewById(R.id.img_changed);
        app_title_back_root = (LinearLayout) findViewById(R.id.app_title_back_root);
        app_title_back_root.setOnClickListener(this);
        app_title_right_root = (LinearLayout) findViewById(R.id.app_title_right_root);
        app_title_right_root.setOnClickListener(this);
        mAvLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.aloading);
        mimgBottomPlayOrStop = (ImageView) findViewById(R.id.img_bottom_play_or_stop);
        mimgContentPlayOrStop = (ImageView) findViewById(R.id.img_content_play_or_stop);
        mimgBottomPlayOrStop.setOnClickListener(this);
        mimgContentPlayOrStop.setOnClickListener(this);
        mimgChanged.setOnClickListener(this);
        linear_refresh.setOnClickListener(this);
        // Must run before the task starts, because the task uses mVmsNetSDK and mRealPlayURL,
        // which initData creates.
        initData();
        // Stays visible until onMessageCallback reports success or an RTSP failure. If the login
        // flag is false, nothing hides it.
        mAvLoadingIndicatorView.setVisibility(View.VISIBLE);
        new MyInitDataAsyncTask().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_title_back_root:
                finish();
                break;
            case R.id.app_title_right_root:
                // Opens TimerShaftActivity with this screen's "monitorDeviceID" extra, then stops
                // the live stream on a worker thread and shows the stopped icon.
                String deviceId = getIntent().getStringExtra("monitorDeviceID");
                Intent in = new Intent(VideoPlayActivity.this, TimerShaftActivity.class);
                in.putExtra("monitorDeviceID", deviceId);
                startActivity(in);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mLiveControl.stop();
                    }
                }).start();
                mimgBottomPlayOrStop.setImageResource(R.drawable.bottom_stop);
                // While the refresh bar is showing after an RTSP failure, the background image and
                // centre play button are left unchanged.
                if (!linear_refresh.isShown()){
                    mimgVideoBg.setVisibility(View.VISIBLE);
                    mimgContentPlayOrStop.setVisibility(View.VISIBLE);
                }
                break;
            // Each tap on the video flips the control bar between hidden and shown with a slide
            // animation and flips isshow to match.
            case R.id.sfv:
                if (!isshow) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
                    rel_control.startAnimation(animation);
                    rel_control.setVisibility(View.GONE);
                    isshow = true;
                } else {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
                    rel_control.startAnimation(animation);
                    rel_control.setVisibility(View.VISIBLE);
                    isshow = false;
                }
                break;
            case R.id.linear_refresh:
                // Refresh and both play/stop buttons run the same stop-or-start logic in the
                // background; the tasks differ only in the UI they set up first.
                new MyRefreshAsyncTask().execute();
                break;
            case R.id.img_content_play_or_stop:
                new MyPlayOrStopAsyncTask().execute();
                break;
            case R.id.img_bottom_play_or_stop:
                new MyPlayOrStopAsyncTask().execute();
                break;
            case R.id.img_changed:
                isScreenChange();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the playback helpers and registers this activity for LiveControl callbacks and
     * surface taps.
     */
    private void initData() {
        mRealPlayURL = new RealPlayURL();
        mLiveControl = new LiveControl();
        mLiveControl.setLiveCallBack(this);
        mSurfaceView.setOnClickListener(this);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
                // Fixes the surface buffer to the size just reported, so it follows the layout
                // changes made on rotation.
                surfaceHolder.setFixedSize(width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });
        mVmsNetSDK = VMSNetSDK.getInstance(); //VMSNetSDK实例
        mRtspClient = RtspClient.getInstance();  //rtsp取流实例
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays true when the back press is handled here, which tells the system the key was
        // consumed.
        boolean isExit = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            // Back in landscape returns to portrait with a 200dp-high video area instead of
            // closing. Back in portrait closes the screen.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                mToolbar.setVisibility(View.VISIBLE);
                mimgVideoBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(this, 200)));
                mSurfaceView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(this, 200)));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
            } else {
                finish();//不是横屏时就关闭activity
            }
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

    /**
     * Toggles the orientation from the current one. For example, in portrait the toolbar is
     * hidden, the video and background fill the parent, and landscape is requested. Any other
     * orientation value changes nothing.
     */
    public void isScreenChange() {
        //获取当前屏幕状态
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            mToolbar.setVisibility(View.VISIBLE);
            // The same 200dp portrait sizing as the landscape branch of onKeyDown.
            mimgVideoBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(this, 200)));
            mSurfaceView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(this, 200)));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            mToolbar.setVisibility(View.GONE);
            mimgVideoBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mSurfaceView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Loads everything startLive needs off the main thread, then hands over to mHandler.
     */
    class MyInitDataAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            // If the login flag is false, none of the SDK calls run and false is returned, so
            // playback never starts.
            if (ThisAppApplication.isLoginSp) {
                mCameraInfoEx.setId(CameraId);
                // Must come before getDeviceInfo, because it fills the device id that
                // getDeviceInfo takes.
                mVmsNetSDK.getCameraInfoEx(ThisAppApplication.service, mServInfo.getSessionID(), mCameraInfoEx.getId(), mCameraInfoEx);
                // Fills mRealPlayURL, but getPlayUrl later overwrites both of its URLs with ones
                // generated by RtspClient.
                mVmsNetSDK.getRealPlayURL(ThisAppApplication.service, mServInfo.getSessionID(), mCameraInfoEx.getId(), 0, mRealPlayURL);
                mDeviceInfo = new DeviceInfo();
                mVmsNetSDK.getDeviceInfo(ThisAppApplication.service, mServInfo.getSessionID(), mCameraInfoEx.getDeviceId(), mDeviceInfo);
            } else {
                Log.i("TAG", "登录失败");
            }
            return ThisAppApplication.isLoginSp;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                Log.e("TAG", "onPostExecute: 登录成功");
                // onPostExecute runs on the UI thread; the empty message goes to mHandler, which
                // starts the stream.
                mHandler.sendEmptyMessage(0);
            } else {
                Log.e("TAG", "onPostExecute: 登录失败");
            }
        }
    }

    /**
     * Toggles playback like MyPlayOrStopAsyncTask, but before a stop it leaves the UI unchanged.
     */
    class MyRefreshAsyncTask extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the state read here can differ from
            // the one read in the background.
            if (mLiveControl.getLiveState() == LiveControl.LIVE_INIT) {
                mAvLoadingIndicatorView.setVisibility(View.VISIBLE);
                mimgBottomPlayOrStop.setImageResource(R.drawable.bottom_play);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // live state 2: playing, 0: stopped
            if (LiveControl.LIVE_PLAY == mLiveControl.getLiveState()) {
                mLiveControl.stop();
            } else if (mLiveControl.getLiveState() == LiveControl.LIVE_INIT) {
                mLiveControl.setLiveParams(getPlayUrl(0), mDeviceInfo.getLoginName(), mDeviceInfo.getLoginPsw());
                mLiveControl.startLive(mSurfaceView);
            }
            return null;
        }
    }

    /**
     * Backs both play/stop buttons: stops a playing stream or starts one in LIVE_INIT; any other
     * state does nothing.
     */
    class MyPlayOrStopAsyncTask extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Two separate checks: LIVE_INIT shows the loading look, and LIVE_PLAY shows the
            // stopped look ahead of the actual stop.
            if (mLiveControl.getLiveState() == LiveControl.LIVE_INIT) {
                mimgContentPlayOrStop.setVisibility(View.GONE);
                mAvLoadingIndicatorView.setVisibility(View.VISIBLE);
                mimgBottomPlayOrStop.setImageResource(R.drawable.bottom_play);
            }
            if (LiveControl.LIVE_PLAY == mLiveControl.getLiveState()) {
                mimgVideoBg.setVisibility(View.VISIBLE);
                mimgContentPlayOrStop.setVisibility(View.VISIBLE);
                mimgBottomPlayOrStop.setImageResource(R.drawable.bottom_stop);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (LiveControl.LIVE_PLAY == mLiveControl.getLiveState()) {
                mLiveControl.stop();
            } else if (mLiveControl.getLiveState() == LiveControl.LIVE_INIT) {
                mLiveControl.setLiveParams(getPlayUrl(0), mDeviceInfo.getLoginName(), mDeviceInfo.getLoginPsw());
                mLiveControl.startLive(mSurfaceView);
            }
            return null;
        }
    }

    private String getPlayUrl(int stream) {
        // A play token is requested on every call, so each start asks the SDK for a fresh one with
        // the current session id.
        String mToken = mVmsNetSDK.getPlayToken(mServInfo.getSessionID());
        LiveInfo mLiveInfo = new LiveInfo();
        mLiveInfo.setMagIp(mServInfo.getMagServer().getMagStreamSerAddr());
        mLiveInfo.setMagPort(mServInfo.getMagServer().getMagStreamSerPort());
        mLiveInfo.setCameraIndexCode(mCameraInfoEx.getId());
        mLiveInfo.setToken(mToken);
        mLiveInfo.setStreamType(stream);
        mLiveInfo.setMcuNetID(mServInfo.getAppNetId());
        mLiveInfo.setDeviceNetID(mCameraInfoEx.getDeviceNetId());
        mLiveInfo.setiPriority(mServInfo.getUserAuthority());
        mLiveInfo.setCascadeFlag(mCameraInfoEx.getCascadeFlag());
        // On the internet path, url1 is generated without transcoding and url2 with it. Otherwise
        // url2 is set to an empty string.
        if (mServInfo.isInternet()) {
            mLiveInfo.setIsInternet(1);
            mLiveInfo.setbTranscode(false);
            mRealPlayURL.setUrl1(mRtspClient.generateLiveUrl(mLiveInfo)); //生成取流URL
            mLiveInfo.setbTranscode(true);
            mRealPlayURL.setUrl2(mRtspClient.generateLiveUrl(mLiveInfo)); //生成取流URL
        } else {
            mLiveInfo.setIsInternet(0);
            mLiveInfo.setbTranscode(false);
            mRealPlayURL.setUrl1(mRtspClient.generateLiveUrl(mLiveInfo));
            mRealPlayURL.setUrl2("");
        }
        String mIUrl = mRealPlayURL.getUrl1();
        // Only stream type 2 can pick url2, and only when it is non-empty. For example, stream 0
        // always gives url1, and stream 2 off the internet path also falls back to url1 because
        // url2 is "".
        if (stream == 2) {
            if ((mRealPlayURL.getUrl2() != null) && (mRealPlayURL.getUrl2().length() > 0))
                mIUrl = mRealPlayURL.getUrl2();
        }
        return mIUrl;
    }

    /**
     * Maps each LiveControl code to a status text and then posts the view changes with
     * runOnUiThread, whichever thread LiveControl calls from.
     */
    @Override
    public void onMessageCallback(int message) {

        // The numeric cases have no named constant in LiveControl; they only set statusText, and
        // the UI runnable below takes no action for them.
        switch (message) {
            case LiveControl.MSG_PLAY_SUCCESS:
                statusText = "播放成功";
                break;
            case LiveControl.MSG_RTSP_FAIL:
                statusText = "RTSP链接失败";
                if (mLiveControl != null){
                    mLiveControl.stop();
                }
                break;
            case LiveControl.MSG_START_STREAM_SUCCESS:
                statusText = "启动取流成功";
                break;
            case 10001:
                statusText = "开启播放库失败";
                break;
            case LiveControl.MSG_STOP_SUCCESS:
                statusText = "停止成功";
                break;
            case 10007:
                statusText = "获取OSD时间失败";
                break;
            case 10008:
                statusText = "SD卡不可用";
                break;
            case 10009:
                statusText = "SD卡空间不足";
                break;
            case 10010:
                statusText = "非播放状态不能抓拍";
                break;
            case 10011:
                statusText = "非播放状态不能录像";
                break;
            case 10012:
                statusText = "非播放状态不能开启音频";
                break;
        }
        net = false;
        if (statusText.equals("RTSP链接失败")){
            mLiveControl.stop();
        }
        // The runnable reads statusText when it runs, not when it is posted, so a later callback
        // can change the text it sees.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusText.equals("播放成功")) {
                    mAvLoadingIndicatorView.setVisibility(View.GONE);
                    mimgVideoBg.setVisibility(View.GONE);
                    if (linear_refresh.isShown()){
                        linear_refresh.setVisibility(View.GONE);
                    }
                } else if (statusText.equals("RTSP链接失败")) {
                    mimgVideoBg.setVisibility(View.GONE);
                    mAvLoadingIndicatorView.setVisibility(View.GONE);
                    linear_refresh.setVisibility(View.VISIBLE);
                        mimgBottomPlayOrStop.setImageResource(R.drawable.bottom_stop);
                   if (!rel_control.isShown()){
                       Animation animation = AnimationUtils.loadAnimation(VideoPlayActivity.this, R.anim.push_bottom_in);
                       rel_control.startAnimation(animation);
                       rel_control.setVisibility(View.VISIBLE);
                       isshow = false;
                   }
                }
                Log.e("TAG", "播放状态：" + statusText);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        // Drops a pending start message so that mHandler cannot start a stream after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        // Any stream that is not stopped (state 0) is stopped, on a background thread.
        if (LiveControl.LIVE_INIT != mLiveControl.getLiveState()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mLiveControl.stop();
                }
            }).start();
        }
    }
}

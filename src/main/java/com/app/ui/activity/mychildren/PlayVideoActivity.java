/*
 * Plays an introduction video whose address and optional tip text arrive in a serialized bean. It
 * also provides a static play helper that ParentMeetLiveActivity reuses. init either shows the
 * error text and stops, or passes the address through AppConfig.urlHostAdd into play. play
 * attaches the prepare and error listeners and then sets the URI. The activity pauses the video
 * view in onPause and stops playback in onDestroy.
 */
package com.app.ui.activity.mychildren;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.bean.band.BandIndexBean;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

/**
 * 播放介绍视频: 调用方在 "url" 里传 BandIndexBean(VideoUrl, Tips)
 */
public class PlayVideoActivity extends MyBaseActivity<String> {
    private VideoView mVideoView;
    private TextView mState;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_play_video_layout;
    }

    @Override
    protected String getTitleText() {
        return "视频介绍";
    }

    @Override
    protected void init() {
        mVideoView = findView(R.id.play_video_view_id);
        mState = findView(R.id.play_video_state_id);
        BandIndexBean bean = (BandIndexBean) getIntent().getSerializableExtra("url");
        // A missing bean or an empty video address leaves the error text in the state view and
        // returns before play. No listener or URI is then set on the video view.
        if (bean == null || StringUtil.isEmptyString(bean.getVideoUrl())) {
            mState.setText(R.string.video_error);
            return;
        }
        // The tip view is made visible only when the bean has tip text; otherwise its layout
        // visibility stays as it is.
        if (!StringUtil.isEmptyString(bean.getTips())) {
            TextView tips = findView(R.id.play_video_tips_id);
            tips.setText(bean.getTips());
            tips.setVisibility(View.VISIBLE);
        }
        play(mVideoView, mState, AppConfig.urlHostAdd(bean.getVideoUrl()), true);
    }

    /** Plays url in video, with seek controls or not; state shows until it starts, and again on an error. */
    public static void play(final VideoView video, final TextView state, String url, boolean controls) {
        if (controls) {
            // The view gets a MediaController only when controls is true, so callers that pass
            // false get no seek bar.
            video.setMediaController(new MediaController(video.getContext()));
        }
        // The listeners are set before the URI, because setting the URI starts loading.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state.setVisibility(View.GONE);
                video.start();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state.setText(R.string.video_error);
                state.setVisibility(View.VISIBLE);
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and the state text is the only notice.
                return true;
            }
        });
        video.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onPause() {
        mVideoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // init assigns mVideoView before either of its branches, so onPause and onDestroy find it
        // set even when the address was missing.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}

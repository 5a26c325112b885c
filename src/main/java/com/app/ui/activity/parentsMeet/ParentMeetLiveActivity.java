package com.app.ui.activity.parentsMeet;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.ui.activity.MyBaseActivity;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

/**
 * 家长会直播: 家长会详情传来观看地址 "url", 直播(isLive)时不显示进度控制
 */
public class ParentMeetLiveActivity extends MyBaseActivity<String> {
    private VideoView mVideoView;
    private TextView mState;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_play_video_layout;
    }

    @Override
    protected String getTitleText() {
        return "家长会直播";
    }

    @Override
    protected void init() {
        mVideoView = findView(R.id.play_video_view_id);
        mState = findView(R.id.play_video_state_id);
        String url = getIntent().getStringExtra("url");
        if (StringUtil.isEmptyString(url)) {
            mState.setText(R.string.video_error);
            return;
        }
        if (!getIntent().getBooleanExtra("isLive", false)) {
            mVideoView.setMediaController(new MediaController(this));
        }
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mState.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mState.setText(R.string.video_error);
                mState.setVisibility(View.VISIBLE);
                return true;
            }
        });
        mVideoView.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}

/*
 * Plays a parents' meeting stream from the "url" extra through PlayVideoActivity.play, or shows
 * the error text when the address is empty. Seek controls are on unless the "isLive" extra is
 * true; that extra defaults to false.
 */
package com.app.ui.activity.parentsMeet;

import android.widget.TextView;
import android.widget.VideoView;

import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.mychildren.PlayVideoActivity;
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
        // Unlike PlayVideoActivity, this screen passes the address to play as it is, with no host
        // added.
        if (StringUtil.isEmptyString(url)) {
            mState.setText(R.string.video_error);
            return;
        }
        PlayVideoActivity.play(mVideoView, mState, url, !getIntent().getBooleanExtra("isLive", false));
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}

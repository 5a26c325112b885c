/*
 * Shows the details of one parents' meeting and, while its live stream is running, a button that
 * opens ParentMeetLiveActivity with the stream URL. init binds the text views, reads the meeting
 * id and a status value passed in by the list screen, wires the play button and calls requestData.
 * requestData GETs the meeting detail by id, with this activity as the callback. success fills the
 * views from the first returned entry, picks the live badge and stores ADDRESS2 as the viewing
 * URL; failed switches the base view state to 2. Whether the play button shows depends on both the
 * server's ISLIVE value and the status from the intent.
 */
package com.app.ui.activity.parentsMeet;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.parentsMeet.ResultParentMeetDetail;
import com.app.bean.parentsMeet.ResultParentsMeetList;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

public class ParentsMeetDetailActivity extends MyBaseActivity<BaseModel<List<ResultParentMeetDetail>>> {

    private String parentsMeetingID;
    //已开启，进入播放页面
    private int status;
    TextView detail_subject;
    TextView detail_teacher_time;
    TextView detail_start_time;
    TextView detail_class_name;
    TextView detail_dsc;
    TextView is_start_live;
    //点击跳转页面播放
    TextView start_live_play;
    /**
     * Viewing URL, filled from ADDRESS2 in success. It is null until a response arrives, so the
     * play button does nothing before then.
     */
    private String look_url;
    //推流地址
    private String push_url;
    private ResultParentsMeetList meetDetail;
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_parent_meet_detail;
    }

    @Override
    protected String getTitleText() {
        return "家长会";
    }

    @Override
    protected void init() {
        detail_subject = (TextView) findViewById(R.id.detail_subject);
        detail_teacher_time = (TextView) findViewById(R.id.detail_teacher_time);
        detail_start_time = (TextView) findViewById(R.id.detail_start_time);
        detail_class_name = (TextView) findViewById(R.id.detail_class_name);
        detail_dsc = (TextView) findViewById(R.id.detail_dsc);
        start_live_play = (TextView) findViewById(R.id.start_live_play);
        is_start_live = (TextView) findViewById(R.id.is_start_live);
        // Both extras are read only when a bundle exists; otherwise parentsMeetingID stays null
        // and status stays 0.
        if(getIntent().getExtras() != null){
            parentsMeetingID = getIntent().getExtras().getString("parentMeetId");
            status = getIntent().getExtras().getInt("status");
        }
        start_live_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until success has stored look_url; the player then opens in
                // live mode with that URL.
                if (look_url != null) {
                    Intent i = new Intent(ParentsMeetDetailActivity.this, ParentMeetLiveActivity.class);
                    i.putExtra("isLive", true);
                    i.putExtra("url", look_url);
                    startActivity(i);
                }
            }
        });
        requestData();

    }

    private void initView() {
        Date mDate = StringUtil.parseStringToDate(meetDetail.getBEGINTIME(), Constants.DATA_FORMAT_YMDTHMS);
        String beginTime = StringUtil.formatDateToString(mDate, Constants.DATA_FORMAT_YMDHm_E);

        Date mCreateDate = StringUtil.parseStringToDate(meetDetail.getCREATETIME(), Constants.DATA_FORMAT_YMDTHMS);
        String creatTime = StringUtil.formatDateToString(mCreateDate, Constants.DATA_FORMAT_YMDHm_E);

        detail_subject.setText(meetDetail.getSUBJECT());
        detail_teacher_time.setText(getString(R.string.parent_detail_name_time, meetDetail.getTEACHERNAME(),
                creatTime));

        detail_start_time.setText(getString(R.string.detail_start_time, beginTime));

        detail_class_name.setText(getString(R.string.detail_class_name, meetDetail.getCLASSNAME()));

        detail_dsc.setText(getString(R.string.detail_dsc, meetDetail.getMS()));
        if (meetDetail.getISLIVE() == 0) {
                is_start_live.setText("未开启");
                is_start_live.setBackgroundResource(R.drawable.shape_stroke_red);
                is_start_live.setTextColor(ContextCompat.getColor(ParentsMeetDetailActivity.this, R.color.red_pear_toolbar_color));
                start_live_play.setVisibility(View.GONE);
            }
        else if (meetDetail.getISLIVE() == 1) {
                is_start_live.setText("已开启");
                is_start_live.setBackgroundResource(R.drawable.shape_stroke_blue_readuis_3);
                start_live_play.setVisibility(View.GONE);
                if (meetDetail.getSTATUS() == 1) {
                    is_start_live.setText("正在直播");
                    is_start_live.setBackgroundResource(R.drawable.shape_stroke_blue_readuis_3);
                    start_live_play.setVisibility(View.VISIBLE);
                }
            }

        look_url = meetDetail.getADDRESS2();
    }

    @Override
    protected void requestData() {
        // Each call builds a new HttpRequestTool and TypeToken and stores them in the base-class
        // fields. setHttpCallBackUi(this) routes the response to success and failed below, and the
        // anonymous TypeToken subclass keeps the generic list type for parsing.
        mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(this);
        mTypeToken = new TypeToken<BaseModel<List<ResultParentMeetDetail>>>() {
        };
        mHttpRequestTool.cloneRequest(Request.Method.GET,
                "https://api.school-app.example/api/v2/teacher.ashx?action=ParentsMeetingDetail&ParentsMeetingID=" + parentsMeetingID,
                mTypeToken, "resultList");
        super.requestData();
    }

    @Override
    public void success(BaseModel<List<ResultParentMeetDetail>> data) {
        // The base success runs before the emptiness check, so it also sees responses whose list
        // is empty or null.
        super.success(data);
        // A missing or empty list returns without touching the views, which keep the text from the
        // layout.
        if (data.getData() == null || data.getData().isEmpty()) {
            return;
        }
        // Only the first entry is shown; any further entries are ignored.
        ResultParentMeetDetail mParentMeetEntitie = data.getData().get(0);
        // Both times are parsed from the server string with DATA_FORMAT_YMDTHMS and re-rendered
        // with DATA_FORMAT_YMDHm_E, then placed into the formatted string resources.
        Date mDate = StringUtil.parseStringToDate(mParentMeetEntitie.getBEGINTIME(), Constants.DATA_FORMAT_YMDTHMS);
        String beginTime = StringUtil.formatDateToString(mDate, Constants.DATA_FORMAT_YMDHm_E);

        Date mCreateDate = StringUtil.parseStringToDate(mParentMeetEntitie.getCREATETIME(), Constants.DATA_FORMAT_YMDTHMS);
        String creatTime = StringUtil.formatDateToString(mCreateDate, Constants.DATA_FORMAT_YMDHm_E);

        detail_subject.setText(mParentMeetEntitie.getSUBJECT());
        detail_teacher_time.setText(getString(R.string.parent_detail_name_time, mParentMeetEntitie.getTEACHERNAME(),
                creatTime));

        detail_start_time.setText(getString(R.string.detail_start_time, beginTime));

        detail_class_name.setText(getString(R.string.detail_class_name, mParentMeetEntitie.getCLASSNAME()));

        detail_dsc.setText(getString(R.string.detail_dsc, mParentMeetEntitie.getMS()));
        // ISLIVE 0 shows a red "未开启" (not started) badge and hides play. ISLIVE 1 shows "已开启"
        // (started) and hides play unless status is 1. Any other ISLIVE leaves the badge as laid
        // out. Only the 0 branch changes the text colour.
        if (mParentMeetEntitie.getISLIVE()== 0) {
                is_start_live.setText("未开启");
                is_start_live.setBackgroundResource(R.drawable.shape_stroke_red);
                is_start_live.setTextColor(ContextCompat.getColor(ParentsMeetDetailActivity.this, R.color.red_pear_toolbar_color));
                start_live_play.setVisibility(View.GONE);
            }
        else if (mParentMeetEntitie.getISLIVE() == 1) {
                is_start_live.setText("已开启");
                is_start_live.setBackgroundResource(R.drawable.shape_stroke_blue_readuis_3);
                //点击跳转页面播放
                start_live_play.setVisibility(View.GONE);
                // Example: ISLIVE 1 with status 1 gives "正在直播" (live now) and a visible play
                // button. ISLIVE 1 with status 2 keeps "已开启" and the button stays hidden.
                if (status == 1) {
                    is_start_live.setText("正在直播");
                    is_start_live.setBackgroundResource(R.drawable.shape_stroke_blue_readuis_3);
                    start_live_play.setVisibility(View.VISIBLE);
                }
            }

        // Stored after the badge is set; the click listener wired in init reads it.
        look_url = mParentMeetEntitie.getADDRESS2();
        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {
        // String.valueOf turns a null message into the text "null", so the log call gets a string.
        // State 2 is also the value the list screen passes on failure.
        Log.e("error", String.valueOf(error.getMessage()));
        isVisableView(2);
        super.failed(error);
    }
}

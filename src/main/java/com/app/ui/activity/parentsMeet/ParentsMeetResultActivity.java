/*
 * Lists the parents' meetings for the stored token and opens ParentsMeetDetailActivity for a
 * tapped row. init sets up the list with its click and pull-to-refresh handlers, then calls
 * requestData, which GETs the list with this activity as the callback. success replaces mList with
 * the returned list and sets a new Myadapter, or switches the base view state to 1 when nothing
 * came back; failed switches it to 2. Myadapter reads the mList field on every call, so it draws
 * whichever list success stored last. Each row shows its live state, subject, start time and
 * creation date.
 */
package com.app.ui.activity.parentsMeet;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.parentsMeet.ResultParentsMeetList;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ParentsMeetResultActivity extends MyBaseActivity<BaseModel<List<ResultParentsMeetList>>> {

    private PullToRefreshListView mLv;
    /**
     * Starts as an empty list and is replaced, not refilled, by each successful response. Both
     * Myadapter and the row click handler read it through the field.
     */
    private List<ResultParentsMeetList> mList;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_parents_meet_result;
    }

    @Override
    protected String getTitleText() {
        return "家长会列表";
    }

    @Override
    protected void emptyLayoutClick() {
        // Tapping the empty layout retries the request before the base handling runs.
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        mLv = (PullToRefreshListView) findViewById(R.id.lv_result);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra keys "parentMeetId" and "status" are the ones
                // ParentsMeetDetailActivity reads in init; there, status decides whether the play
                // button appears.
                Intent i = new Intent(ParentsMeetResultActivity.this, ParentsMeetDetailActivity.class);
                // position - 1: the pull-to-refresh header occupies the first row
                i.putExtra("parentMeetId", mList.get(position-1).getPARENTSMEETINGID());
                i.putExtra("status",mList.get(position-1).getSTATUS());
                startActivity(i);
            }

        });
        requestData();
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The reload starts 2000 ms after the pull. onRefreshComplete is called right
                // after requestData starts the request, so the spinner stops without waiting for
                // the response.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        requestData();
                        mLv.onRefreshComplete();
                    }
                }, 2000);

            }
        });
    }

    @Override
    protected void requestData() {
        mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(this);
        mTypeToken = new TypeToken<BaseModel<List<ResultParentsMeetList>>>() {
        };
        // The stored token from SharedPreferencesUtil is sent as JZID.
        mHttpRequestTool.cloneRequest(Request.Method.GET,
                "https://api.school-app.example/api/v2/teacher.ashx?action=ParentsMeetingListJZ&JZID="
                + SharedPreferencesUtil.getInstance().
                getToken(), mTypeToken, "resultList");
        super.requestData();
    }
    @Override
    public void success(BaseModel<List<ResultParentsMeetList>> data) {
        if (data != null) {
            // The response list is taken by reference, and a new adapter is set for each non-empty
            // result. For example, 3 meetings give state 0 and three rows; 0 meetings or a null
            // body give state 1, and no new adapter is set.
            mList = data.getData();
            if (mList != null && mList.size() > 0) {
                mLv.setAdapter(new Myadapter());
                isVisableView(0);
            } else {
                isVisableView(1);
            }
        } else {
            isVisableView(1);
        }
        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {
        Log.e("error", String.valueOf(error.getMessage()));
        isVisableView(2);
        super.failed(error);
    }

    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Count and items come straight from the current mList, so they follow whatever list
            // success last stored.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewhodle holder;
            // Each row is inflated once, with its four text views cached in a viewhodle tag;
            // recycled rows reuse that holder and are refilled below.
            if(convertView == null ){
                convertView = View.inflate(ParentsMeetResultActivity.this,R.layout.item_parent_meet_list,null);
                holder = new viewhodle();
                holder.video_state_tv = (TextView) convertView.findViewById(R.id.video_state_tv);
                holder.tv_build_time = (TextView) convertView.findViewById(R.id.tv_buid_time);
                holder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
                holder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
                convertView.setTag(holder);
            }else{
                holder = (viewhodle) convertView.getTag();
            }
            ResultParentsMeetList parentMeetEntity = mList.get(position);
            // The badge needs ISLIVE equal to Constants.isLiveOpen. STATUS then picks living
            // (filled red, "直播中", live), prep (red outline, "待直播", waiting) or over (gray outline,
            // "已结束", ended); any other STATUS sets nothing. Without a live stream the badge is a
            // gray "无直播" (no live).
            if (parentMeetEntity.getISLIVE() == Constants.isLiveOpen) {
                if (parentMeetEntity.getSTATUS() == Constants.living) {
                    holder.video_state_tv.setBackgroundResource(R.drawable.bg_readuis_rounded_red);
                    holder.video_state_tv.setText("直播中");
                    holder.video_state_tv.setTextColor(ContextCompat.getColor(ParentsMeetResultActivity.this, R.color.white));
                } else if (parentMeetEntity.getSTATUS() == Constants.prep) {
                    holder.video_state_tv.setBackgroundResource(R.drawable.shape_stroke_red);
                    holder.video_state_tv.setText("待直播");
                    holder.video_state_tv.setTextColor(ContextCompat.getColor(ParentsMeetResultActivity.this, R.color.red_pear_toolbar_color));
                } else if (parentMeetEntity.getSTATUS() == Constants.over) {
                    holder.video_state_tv.setBackgroundResource(R.drawable.shape_stroke_gray);
                    holder.video_state_tv.setText("已结束");
                    holder.video_state_tv.setTextColor(ContextCompat.getColor(ParentsMeetResultActivity.this, R.color.gray_my));
                }
            } else {
                holder.video_state_tv.setBackgroundResource(R.drawable.bg_readuis_rounded_gray);
                holder.video_state_tv.setText("无直播");
                holder.video_state_tv.setTextColor(ContextCompat.getColor(ParentsMeetResultActivity.this, R.color.white));
            }
            // The begin time is parsed with DATA_FORMAT_YMDTHMS and shown with DATA_FORMAT_YMDHm
            // through the parent_meet_start_time string; the creation time is cut down to
            // DATA_FORMAT_MMDD.
            Date ymr = StringUtil.parseStringToDate(parentMeetEntity.getBEGINTIME(), Constants.DATA_FORMAT_YMDTHMS);
            String beginTime = StringUtil.formatDateToString(ymr, Constants.DATA_FORMAT_YMDHm);
            holder.tv_subject.setText(parentMeetEntity.getSUBJECT());
            holder.tv_start_time.setText(getString(R.string.parent_meet_start_time, beginTime));
            Date mDate = StringUtil.parseStringToDate(parentMeetEntity.getCREATETIME(), Constants.DATA_FORMAT_YMDTHMS);
            String buildTime = StringUtil.formatDateToString(mDate, Constants.DATA_FORMAT_MMDD);
            holder.tv_build_time.setText(buildTime);
            return convertView;
        }
        class viewhodle{
            TextView video_state_tv;
            TextView tv_subject;
            TextView tv_start_time;
            TextView tv_build_time;
        }
    }


}

/*
 * Shows the current user's score batches in a pull-to-refresh list and opens a batch's detail
 * screen when its row is tapped. init builds the list, wires the click and refresh listeners, and
 * makes the first request. requestData fetches the batches using the stored token, and the HTTP
 * tool reports back through success or failed. success replaces mList and installs a new adapter
 * that reads mList directly, so the reply, the adapter and the row click all share that one field.
 */
package com.app.ui.activity.score;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.score.ResultListBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TeacherResultActivity extends MyBaseActivity<BaseModel<List<ResultListBean>>> {

    private PullToRefreshListView mLv;

    /**
     * Starts empty in init, then is replaced by each successful reply; it can become null if the
     * reply carries no data.
     */
    private List<ResultListBean> mList;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_teacher_result;
    }

    @Override
    protected String getTitleText() {
        return "成绩查询";
    }

    @Override
    protected void emptyLayoutClick() {
        // Lets the user retry from the empty or error layout by sending the same request again.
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
                // 下拉刷新列表带有头部，位置需减一
                Intent intent=new Intent(TeacherResultActivity.this,ScoreActivityList.class);
                // For example, a tap on the first row arrives as position 1 and reads mList index
                // 0; that row's batch ID and class ID go to ScoreActivityList.
                intent.putExtra("id",mList.get(position-1).getResultBatchID());
                intent.putExtra("classid",mList.get(position-1).getSchoolClassID());
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        requestData();
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // After a two-second delay the request is sent and the refresh indicator is
                // stopped right away, without waiting for the reply.
                new Handler().postDelayed(new Runnable() {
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
        // A new tool is built on each call and given this activity as its callback, so success or
        // failed receives the reply.
        mHttpRequestTool=new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(this);
        // The type token tells the tool to parse the JSON reply into a BaseModel holding a list of
        // ResultListBean.
        mTypeToken=new TypeToken<BaseModel<List<ResultListBean>>>(){};
        mHttpRequestTool.cloneRequest(0, "https://api.school.example/api/common.ashx?action=getTResultBatchData&uid=" + SharedPreferencesUtil.getInstance().getToken(),
                mTypeToken, "resultList");
        super.requestData();
    }

    @Override
    public void success(BaseModel<List<ResultListBean>> data) {
        if(data!=null){
            // The reply replaces the list outright, so row positions always refer to the latest
            // reply.
            mList=data.getData();
            if (mList!=null && mList.size()>0){
                mLv.setAdapter(new Myadapter());
                // State 0 is used when rows exist; state 1 covers both a null reply and an empty
                // or missing list.
                isVisableView(0);
            }else{
                isVisableView(1);
            }
        }else {
            isVisableView(1);
        }
        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {
        Log.e("error",String.valueOf(error.getMessage()));
        // State 2 is kept for a failed request, separate from the empty-reply state.
        isVisableView(2);
        super.failed(error);
    }

    /**
     * Reads mList on every call instead of keeping its own copy.
     */
    class Myadapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their three TextViews in a holder stored as the view's tag, so
            // findViewById runs only when a row is first inflated.
            viewhodle hode=null;
            if(convertView==null){
                convertView=View.inflate(TeacherResultActivity.this,R.layout.teacher_result_item,null);
                hode=new viewhodle();
                hode.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
                hode.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
                hode.tv_num= (TextView) convertView.findViewById(R.id.tv_num);
                convertView.setTag(hode);
            }else{
                hode= (viewhodle) convertView.getTag();
            }
            hode.tv_title.setText(mList.get(position).getBatchName());
            // Shows the two counts split by a slash; for example, 28 and 30 display as 28/30.
            hode.tv_num.setText(mList.get(position).getIncStudentCount()+"/"+mList.get(position).getStudentTotal());
            hode.tv_time.setText(mList.get(position).getBatchDateTime());

            return convertView;
        }
        class viewhodle{
            TextView tv_title;
            TextView tv_time;
            TextView tv_num;
        }
    }
}

/*
 * Shows the one-card recharge records as a pull-to-refresh list. init wires the pull gesture and
 * the row clicks, then calls requestData, which builds the request tool once and fetches the
 * records for the stored token. Results come back to success or failed. success swaps in a new
 * adapter over the returned list and keeps that same list in mData, so a tapped row can hand its
 * entity to OneCardBillInfoActivity. Empty or null replies and failures only switch the visible
 * state through isVisableView.
 */
package com.app.ui.activity.OneCard;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.onecard.OneCardRecordEntity;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends MyBaseActivity<BaseModel<List<OneCardRecordEntity>>> {

    /*
        一卡充记录页面
     */
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected String getTitleText() {
        return "充值记录";
    }

    PullToRefreshListView mPullToRefreshListView;

    @Override
    protected void init() {
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list_pulltorefresh);
        // 设置模式
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 设置事件监听回调
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // The list's positions count the pull-to-refresh header row first, so tapping the
                // first record gives position 1 and reads mData index 0.
                intent.putExtra("onecard",mData.get(position-1));
                startMyActivity(intent,OneCardBillInfoActivity.class);
            }
        });

        requestData();
    }

    /**
     * Gates the call to super.requestData; in the code shown it stays true, so every request also
     * makes that call.
     */
    private boolean isRefresh = true;

    @Override
    protected void requestData() {
        // The tool and type token are created on the first call only and then reused. The token
        // tells the parser to build BaseModel<List<OneCardRecordEntity>>, and results are
        // delivered to this activity's success and failed.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<OneCardRecordEntity>>>(){};
            mHttpRequestTool.setHttpCallBackUi(this);
        }

        // Uses request method 0 with the stored token as uid, tagged getOnecardChargingRecord.
        mHttpRequestTool.cloneRequest(0, "https://api.school.example/api/common.ashx?action=getOnecardChargingRecord&uid=" + SharedPreferencesUtil.getInstance().getToken(), mTypeToken, "getOnecardChargingRecord");
        if (isRefresh) {
            super.requestData();
        }

    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        super.emptyLayoutClick();
    }
   List<OneCardRecordEntity> mData=new ArrayList<>();
    @Override
    public void success(BaseModel<List<OneCardRecordEntity>> data) {
        // Stops the refresh indicator before anything else, so it ends whether or not the reply
        // has rows.
        mPullToRefreshListView.onRefreshComplete();
        if (data!=null){
            // A null list or one with zero records shows state 1 and leaves the previous adapter
            // and mData untouched.
            if (data.getData()==null||data.getData().size()==0){
                isVisableView(1);
            }else{
                isVisableView(0);
                // mData must point at the same list the adapter shows, or click positions would
                // read stale records.
                mData=data.getData();
                adapter=new MyAdapter(data.getData());
                mPullToRefreshListView.setAdapter(adapter);
            }
        }else{
            isVisableView(1);
        }

        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {
        isVisableView(2);
        super.failed(error);
    }

    MyAdapter adapter;

    class MyAdapter extends BaseAdapter {
        List<OneCardRecordEntity> mdata;

        public MyAdapter(List<OneCardRecordEntity> data) {
            mdata = data;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of throwing.
            return mdata == null ? 0 : mdata.size();
        }

        @Override
        public Object getItem(int position) {
            return mdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder = null;
            // A row is inflated only when no recycled view is offered. A recycled row reuses the
            // holder stored in its tag, so only the four texts are rewritten.
            if (convertView == null) {
                convertView = View.inflate(RechargeRecordActivity.this, R.layout.item_one_card, null);
                holder = new MyHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            holder.tv_money.setText(mdata.get(position).getPayfactMoney());
            holder.tv_date.setText(mdata.get(position).getChargingDateTime());
            holder.tv_state.setText(mdata.get(position).getChargingStatusText());
            holder.tv_title.setText(mdata.get(position).getChargingExplain());

            return convertView;
        }
    }

    class MyHolder {
        TextView tv_title, tv_money, tv_date, tv_state;
    }
}

/*
 * Shows the user's school-fee payment records as a paged pull-to-refresh list. Pulling down
 * reloads page 1 and replaces the list, and pulling up fetches the next page and appends it; both
 * go through a GetDataTask that calls getPayRecord back on the main thread. getPayRecord posts a
 * Volley form request whose parameters, built at send time, also advance or reset pageIndex. Its
 * listener merges the parsed records into entitys, which the adapter shares. Tapping a record
 * either shows an expiry dialog or opens BillDetailsActivity with its id.
 */
package com.app.ui.activity.withholder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.bean.shop.CampusinnWithHolderListBean;
import com.app.json.CampusinnWithHolderListJson;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.shopping.PayRecordListAdapter;
import com.app.ui.view.dialog.CustomDialog;
import com.app.utils.AppUtils;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayrecordListActivity extends MyBaseActivity {
    private PullToRefreshListView  activity_list;
    PayRecordListAdapter adaper;
    /**
     * Backing list handed to the adapter; it is changed in place, so notifyDataSetChanged is
     * enough to refresh the view.
     */
    List<CampusinnWithHolderListBean> entitys = new ArrayList<CampusinnWithHolderListBean>();
    /**
     * 1-based page number sent with a page size of 10; getParams resets it to 1 for a refresh and
     * increments it for a load-more, so after the first load a pull-up requests page 2 and a
     * pull-down goes back to 1.
     */
    private int pageIndex = 1;
    // 是否更多
    boolean isMore = false;
    /**
     * True until the first pull; while it is set, getPayRecord shows the progress dialog, so only
     * the initial load and retries before any pull show it.
     */
    boolean isFrist = true;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_payrecodelist;
    }
    
    @Override
    protected String getTitleText() {
        return "缴费记录";
    }
    
    @Override
    protected void emptyLayoutClick() {
        // A retry from the empty layout reloads from page 1 and replaces the list.
        getPayRecord(false);
        super.emptyLayoutClick();
    }

    @Override
    protected void init() {
        adaper = new PayRecordListAdapter(this, entitys);
        activity_list = (PullToRefreshListView) findViewById(R.id.payRecode_list);
        // BOTH enables pull-down and pull-up, which map to refresh and load-more below.
        activity_list.setMode(PullToRefreshBase.Mode.BOTH);
        activity_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                isFrist = false;
                new GetDataTask(false).execute();
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                isFrist = false;
                new GetDataTask(true).execute();
            }
        });
        ListView listView = activity_list.getRefreshableView();
        listView.setAdapter(adaper);
        adaper.setListen(new PayRecordListAdapter.Onclick() {
            @Override
            public void getid(String id,String statusText) {
                // Records with empty status text do nothing on tap; expired ones ("已过期") only get
                // a message dialog, and the rest open BillDetailsActivity when they have an id.
                if(!TextUtils.isEmpty(statusText)){
                    if("已过期".equals(statusText)){
                        new CustomDialog.Builder(PayrecordListActivity.this)
                                .setMessage(getResources().getString(R.string.content))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        return;
                                    }
                                }).create().show();
                        return;
                    }
                        
                    if(!TextUtils.isEmpty(id)){
                        Intent intent =new Intent();
                        intent.putExtra("id",id);
                        intent.setClass(PayrecordListActivity.this, BillDetailsActivity.class);
                        startActivity(intent);
                    }
                }
                    
            }
        });
        // Initial load of page 1.
        getPayRecord(false);
    }

    /**
     * The parameter is true for a pull-up load (next page, appended) and false otherwise (page 1,
     * list cleared); the isFrist field is separate and only controls the progress dialog.
     */
    private void getPayRecord(final boolean isfirst){
        if(isFrist){
            shouCustomProgressDialog();
        }
        String strURL = "https://api.campus.example/api/common.ashx";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    isVisableView(0);
                    LogUtils.d("获取我的繳費記錄="+response);
                    Gson gson = new Gson();
                    // A reply that fails to parse, or has success but no data, throws into the
                    // catch below and leaves the list unchanged; onRefreshComplete still runs
                    // afterwards.
                    CampusinnWithHolderListJson mlistjson = gson.fromJson(response, CampusinnWithHolderListJson.class);
                    if (mlistjson.isSuccess()) {
                        // A refresh clears before adding, so page 1 replaces the old records; a
                        // load-more appends.
                        if(!isfirst){
                            //刷新
                            entitys.clear();
                        }
                        entitys.addAll(mlistjson.getData());
                        // isVisableView(1) and a hidden list are used when there are no records at
                        // all after merging.
                        if(entitys.size()>0) {
                            activity_list.setVisibility(View.VISIBLE);
                            isVisableView(0);
                            dissmisCustomProgressDialog();
                        }else{
                            isVisableView(1);
                            activity_list.setVisibility(View.GONE);
                            dissmisCustomProgressDialog();
                        }
                        adaper.notifyDataSetChanged();
                    } else {
                        // A false success flag switches to isVisableView(2) only when nothing has
                        // been loaded yet; records already shown stay visible.
                        if (entitys.isEmpty()) {
                            isVisableView(2);
                            activity_list.setVisibility(View.GONE);
                        }
                        dissmisCustomProgressDialog();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                
                // Stops the pull indicator on every path through the listener, including after an
                // exception, so the list can be pulled again.
                activity_list.onRefreshComplete();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Any network error hides the list and switches to isVisableView(2), even
                        // if records were already loaded.
                        activity_list.onRefreshComplete();
                        isVisableView(2);
                        activity_list.setVisibility(View.GONE);
                        dissmisCustomProgressDialog();
                    }
                }){
            @Override
            protected Map<String, String> getParams()
            {
                // Volley asks for these parameters when it builds the POST body, which is where
                // pageIndex actually changes.
                Map<String, String> map = AppUtils.getDefaultParams(PayrecordListActivity.this);
                map.put("action", "getSchoolFeesRecordData");
                map.put("isDoPaging", "1");//是否做分页(必填)
                map.put("pageSize", "10");//每页显示多少记录(必填)
                if (!isfirst)// 下拉刷新pageindex
                {
                    pageIndex = 1;
                }
                else
                // 上拉加载数据
                {
                    pageIndex++;
                }
                map.put("pageIndex", pageIndex + "");//当前第几页数据(isDoPaging为1时必填)
                AppUtils.printUrlWithParams(map);
                return map;
            }
        };
        stringRequest.setTag("getSchoolFeesRecordData");
        // Cancelling every request with this tag first keeps only the latest load in flight; a
        // cancelled request's response is not delivered.
        ThisAppApplication.getHttpQueues().cancelAll("getSchoolFeesRecordData");
        ThisAppApplication.getHttpQueues().add(stringRequest);
        
    }
    
    /**
     * Defers the load by one background step: doInBackground does no work, and onPostExecute,
     * which runs on the main thread, chooses the refresh or load-more request.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]>
    {
        /**
         * Shadows the outer isMore field; only this copy is read here.
         */
        private boolean isMore = false;
        
        public GetDataTask(boolean isMore)
        {
            this.isMore = isMore;
        }
        
        @Override
        protected String[] doInBackground(Void... params)
        {
            return new String[]
                    {};
        }
        
        @Override
        protected void onPostExecute(String[] result)
        {
            super.onPostExecute(result);
            if (!isMore)
            {
                getPayRecord(false);
            }
            else
            {
                getPayRecord(true);
            }
            
        }
    }
}

/*
 * Shows sign-read progress for one school security item as a pull-to-refresh list of people, with
 * a header that holds the item title and the signed and unsigned counts. onCreate reads the item
 * id and title from the intent extras, then initView builds the list, header and adapter and calls
 * initData. initData also runs on every pull-down. initData GETs the schedule for the stored token
 * and that id; on success it replaces the contents of the signPlanData list that the adapter was
 * built on, and notifyDataSetChanged redraws the rows. Taps on the buttons inside a row come back
 * through onItemSonClick.
 */
package com.app.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.SignPlanEntity;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.interfaces.OnItemSonClickListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.adapter.SignPlanAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SignPlanActivity extends BaseActivity implements OnItemSonClickListener {

    private TextView tv_num;
    private TextView tv_security;
    private LinearLayout none_data;
    private ImageView image_none;
    private TextView text_none;
    private ListView listView;
    private PullToRefreshListView refreshListView;
    private SignPlanAdapter adapter;
    /**
     * Kept as one instance that is only cleared and refilled, never replaced; this same object is
     * handed to SignPlanAdapter in initView.
     */
    private List<SignPlanEntity> signPlanData = new ArrayList<>();
    private String schoolSecurityID;
    private String securityTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compatibility);
        // Missing keys fall back to id "1" and an empty title; the id goes into the request URL
        // and the title into the header.
        schoolSecurityID = getIntent().getExtras().getString("id","1");
        securityTitle = getIntent().getExtras().getString("securityTitle","");
        addTitleBar();
        setTitleText("签阅进度");
        setLeftImage(R.drawable.app_back);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        none_data = (LinearLayout) findViewById(R.id.layout_no_data);
        image_none = (ImageView) findViewById(R.id.image_none);
        text_none = (TextView) findViewById(R.id.text_none);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refreshListView);
        // PULL_FROM_START allows only a pull-down from the top; each pull reruns initData, which
        // reloads the whole list.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }
        });

        listView = refreshListView.getRefreshableView();
        listView.setFooterDividersEnabled(true);
        listView.setDivider(getResources().getDrawable(R.drawable.list_divider));
        listView.setDividerHeight(2);
        // The header holds the title and count text views; as a ListView header it sits above the
        // adapter rows and scrolls with them.
        View headView = View.inflate(this,R.layout.head_sign_plan,null);
        tv_security = (TextView) headView.findViewById(R.id.protocol);
        tv_num = (TextView) headView.findViewById(R.id.tv_plan_num);
        listView.addHeaderView(headView);
        initData();
        adapter = new SignPlanAdapter(this, signPlanData);
        adapter.setSonClickListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 设置数据
     */
    private void initData() {
        // The token from SharedPreferencesUtil is sent as uid, next to the security id taken from
        // the intent.
        String url = "https://api.school-app.example/api/common.ashx?action=getSignScheduleData&uid="
                + SharedPreferencesUtil.getInstance().getToken() + "&schoolSecurityID=" + schoolSecurityID;
        HttpRequestTool<BaseModel<List<SignPlanEntity>>> requestTool = new HttpRequestTool<>();
        requestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<SignPlanEntity>>>() {

            @Override
            public void success(BaseModel<List<SignPlanEntity>> data) {
                if (data != null) {
                    refreshListView.onRefreshComplete();
                    // Clear followed by addAll keeps the adapter's list object and swaps only its
                    // contents for the response.
                    signPlanData.clear();
                    signPlanData.addAll(data.getData());
                    if (signPlanData.size() > 0) {
                        // Counts come from the first entry only. For example, getSignNumber 12 and
                        // getNoSignNumber 3 show "已签12人，未签3人" (12 signed, 3 not signed). An empty
                        // response skips this line and leaves the earlier text in place.
                        tv_num.setText("已签" + data.getData().get(0).getSignNumber() + "人"+"，未签"+ data.getData().get(0).getNoSignNumber()+"人");
                    }
                    tv_security.setText(securityTitle);
                    adapter.notifyDataSetChanged();
                    // An empty result reveals layout_no_data with a no-data message.
                    if (signPlanData.size() < 1) {
                        none_data.setVisibility(View.VISIBLE);
                        text_none.setText("这儿暂时没有数据");
                    }
                }
            }

            @Override
            public void failed(VolleyError error) {
                // On a network error the list keeps its earlier contents; the code only shows a
                // toast and stops the refresh spinner.
                showToast(getResources().getString(R.string.tip_network_error));
                refreshListView.onRefreshComplete();
            }

            @Override
            public void requestType(String Type) {

            }
        });
        requestTool.cloneRequest(Request.Method.GET, url,
                new TypeToken<BaseModel<List<SignPlanEntity>>>() {
                },
                "SignScheduleData");
    }

    @Override
    public void clickLeft(View view) {
        super.clickLeft(view);
        finish();
    }

    @Override
    public void onItemSonClick(int position, View view) {
        // position indexes signPlanData directly. The clicked view's id picks the SMS dialog or
        // the dial dialog, and both get the person's name and mobile; any other id does nothing.
        SignPlanEntity entity = signPlanData.get(position);
        switch (view.getId()) {
            case R.id.send_message:
                sendMessageShowDialog(entity.getName(), entity.getMobile());
                break;
            case R.id.send_telegram:
                dialShowDialog(entity.getName(), entity.getMobile());
                break;
        }
    }
}

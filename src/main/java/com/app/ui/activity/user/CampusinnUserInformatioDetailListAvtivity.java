/*
 * Shows one category of the user's messages as a refreshable list. The list loads from the common
 * API using the stored user id and the category id passed in the launching intent. Requests go
 * through the base refresh activity's request tool, with this class as the callback, and the list
 * reloads on every resume. Tapping an item that carries an extended parameter opens the screen
 * that parameter names and sets the result to OK.
 */
package com.app.ui.activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.app.bean.BaseModel;
import com.app.bean.user.info.UserInfoListBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.adapter.user.CampusinnUserInformationDetailAdapter;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class CampusinnUserInformatioDetailListAvtivity extends MyRefreshActivity<UserInfoListBean> {

    private LinearLayout mll;
    private PullToRefreshListView mrfLv;
    private String mId ;
    /**
     * Filled from the "title" extra in init; getTitleText returns null until then.
     */
    String title;
    @Override
    protected int getActivitylayout() {
        return R.layout.app_listview_layout;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        mll = (LinearLayout) findViewById(R.id.ll_include_layout);
        mrfLv = (PullToRefreshListView) findViewById(R.id.aq_refreshList);
        // The layout's own PullToRefreshListView is hidden and the included container is shown;
        // the list styled below is the inherited mLikeListView.
        mrfLv.setVisibility(View.GONE);
        mll.setVisibility(View.VISIBLE);
        mId = getIntent().getStringExtra("id");
        // Assigned before super.init() so the adapter is already set when the base setup runs.
        mAdapter = new CampusinnUserInformationDetailAdapter(this);
        super.init();
        mLikeListView.setBackgroundResource(android.R.color.transparent);
        mLikeListView.setSelector(R.drawable.item_tran_select);
        // The cast only succeeds while the list's parent is a LinearLayout; any other parent
        // throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mLikeListView.getLayoutParams();
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.space_8);
        isVisableView(3);
    }

    @Override
    protected void itemClick(UserInfoListBean data) {
        // Items without an extended parameter ignore the tap entirely, and super.itemClick is
        // skipped for them too.
        if (!StringUtil.isEmptyString(data.getExtendParam())){
            setResult(Activity.RESULT_OK);
            AppConfig.startTypeActivity(data.getExtendParam(),this,false);
            super.itemClick(data);
        }
    }

    @Override
    protected void requestData() {
        // The tool and token are created once and reused for every later refresh and page.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<UserInfoListBean>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        // The query carries uid, UserMessageCategoryID=mId and whatever getCurrentPage(1) appends
        // for paging; responses are matched by the tag "getUserMessageData".
        mHttpRequestTool.cloneRequest(Request.Method.GET,
                "https://api.campus.example/api/common.ashx?action=getUserMessageData&uid=" +
                        SharedPreferencesUtil.getInstance().getUserId() +
                        "&UserMessageCategoryID=" + mId + getCurrentPage(1),
                mTypeToken, "getUserMessageData");
        super.requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after init and again on returning from a screen opened by
        // itemClick, so the list is refetched each time.
        requestData();
    }
}

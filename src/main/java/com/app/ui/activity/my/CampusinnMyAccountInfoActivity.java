/*
 * Shows the user's wallet entries in a pull-to-refresh list, using the adapter, list view and
 * paging fields kept by MyRefreshActivity. init sets up the list and makes the first request.
 * requestData fetches one page of wallet data for the stored user id, and success appends the
 * returned entries to the adapter.
 */
package com.app.ui.activity.my;

import android.widget.LinearLayout;

import com.app.bean.BaseModel;
import com.app.bean.user.UserBalancePaymentsBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.adapter.my.CampusinnMyAccountInfoAdapter;
import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CampusinnMyAccountInfoActivity extends MyRefreshActivity<UserBalancePaymentsBean> {
    @Override
    protected int getActivitylayout() {
        return R.layout.app_listview_layout2;
    }

    @Override
    protected String getTitleText() {
        return "收支明细";
    }

    @Override
    protected void init() {
        mAdapter = new CampusinnMyAccountInfoAdapter(this);
        mLikeListView = (LikeNeteasePull2RefreshListView) findViewById(R.id.app_listview);
        mLikeListView.setBackgroundResource(android.R.color.transparent);
        // Both top margins are set only when the success layout exists, and the empty layout's
        // params are cast to LinearLayout ones in the same step.
        if(mSuccesslayout!=null){
            ((LinearLayout.LayoutParams) mSuccesslayout.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.space_8);
            ((LinearLayout.LayoutParams) mEmptyLayout.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.space_8);
        }
        isVisableView(3);
        // The first request goes out before super.init runs.
        requestData();
        super.init();
    }

    @Override
    protected void requestData() {
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<UserBalancePaymentsBean>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        // getCurrentPage(1) appends the '&pageSize=...&pageIndex=...' form after the uid
        // parameter.
        mHttpRequestTool.cloneRequest(0, "https://api.campus.example/api/common.ashx?action=getAccountWalletData&uid="
                + SharedPreferencesUtil.getInstance().getUserId() + getCurrentPage(1), mTypeToken, "getAccountWalletData");
        super.requestData();
    }

    @Override
    public void success(BaseModel<List<UserBalancePaymentsBean>> model) {
        // A non-empty page is appended and the adapter is set on the list again. An empty list
        // adds nothing but still reaches super.success.
        if (model != null && model.getData().size()>0) {
            mAdapter.addData(model.getData());
            mLikeListView.setAdapter(mAdapter);
        }
        super.success(model);
    }
}

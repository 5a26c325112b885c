/*
 * Shows the same getUserMessageData list as the sales screen, under a logistics-status title, with
 * the category again taken from the intent's "id" extra. init sends the first load. requestData
 * builds a single HttpRequestTool with a list-of-UserInfoListBean type token and appends the page
 * suffix from getCurrentPage(1).
 */
package com.app.ui.activity.user;

import com.app.bean.BaseModel;
import com.app.bean.user.info.UserInfoListBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.adapter.user.CampusinnUserInformationDetailAdapter;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CammpusinnUserWuLiuActivity extends
        MyRefreshActivity<UserInfoListBean> {
    private String mId;

    @Override
    protected String getTitleText() {
        return "物流状态";
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.app_listview_layout;
    }

    @Override
    protected void init() {
        
        // Read before the adapter and list setup so the first requestData call below already has
        // the category id; a missing extra becomes the text "null" in the URL.
        mId = getIntent().getStringExtra("id");
        mAdapter = new CampusinnUserInformationDetailAdapter(this);
        super.init();
        mLikeListView.setDivider(null);
        mLikeListView.setDividerHeight(10);
        isVisableView(3);
        requestData();
    }

    @Override
    protected void requestData() {
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool();
            mTypeToken = (TypeToken) new TypeToken<BaseModel<List<UserInfoListBean>>>() {};
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool
                .cloneRequest(
                        0,
                        "https://api.shop.example/api/common.ashx?action=getUserMessageData&uid=YOUR_UID&UserMessageCategoryID="
                                + mId + getCurrentPage(1), mTypeToken,
                        "getUserMessageData");
        super.requestData();
    }

}

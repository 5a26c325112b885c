/*
 * Shows the current user's paid fee records (PayStatus=1) in the refreshable list from its base
 * class, and opens the detail page for a tapped record.
 */
package com.app.ui.activity.withholder;

import android.content.Intent;

import com.android.volley.Request;
import com.app.bean.BaseModel;
import com.app.bean.withholder.CampusinnWithHolderRecordBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.adapter.withholder.WithHoldPayRecordAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 代扣费支付记录
 */
public class WithHolderPayRecordActivity extends MyRefreshActivity<CampusinnWithHolderRecordBean>{
    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_withholder_pay_record_layout;
    }

    @Override
    protected String getTitleText() {
        return "缴费记录";
    }

    @Override
    protected void init() {
        // The adapter is set before super.init, and the list divider is replaced after it with a
        // 20-pixel gap between rows.
        mAdapter = new WithHoldPayRecordAdapter(this);
        super.init();
        mLikeListView.setDivider(null);
        mLikeListView.setDividerHeight(20);
        requestData();
        isVisableView(3);
    }

    @Override
    protected void requestData() {
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<CampusinnWithHolderRecordBean>>>() {};
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        // The query is fixed to PayStatus=1, and the uid parameter is filled from the stored
        // token.
        mHttpRequestTool.cloneRequest(Request.Method.GET,
                "https://api.campus-app.example/api/common.ashx?action=getSchoolPayRecord&PayStatus=1&uid="
                        + SharedPreferencesUtil.getInstance().getToken(), mTypeToken, "withHolder_record");
        super.requestData();
    }

    @Override
    protected void itemClick(CampusinnWithHolderRecordBean data) {
        // The tapped record is passed as "bean" to the detail activity.
        Intent intent = new Intent();
        intent.putExtra("bean",data);
        startMyActivity(intent,WithHolderPayDetailActivity.class);
        super.itemClick(data);
    }
}

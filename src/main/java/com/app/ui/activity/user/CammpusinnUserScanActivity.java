/*
 * Lists the signed-in user's product browsing history. init gives the list a transparent
 * background and its own selector, then loads. requestData asks for getUserProductVisitData with
 * the user id stored in SharedPreferencesUtil and the page suffix from getCurrentPage(1), and
 * reads each reply as a list of UserScanBean.
 */
package com.app.ui.activity.user;

import com.app.bean.BaseModel;
import com.app.bean.user.UserScanBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.adapter.user.CampusinnUserScanAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CammpusinnUserScanActivity extends
		MyRefreshActivity<UserScanBean> {

	@Override
	protected String getTitleText() {
		return "浏览记录";
	}

	@Override
	protected int getActivitylayout() {
		return R.layout.app_listview_layout;
	}

	@Override
	protected void init() {
		// The adapter is set before super.init(), and the list view is styled only after it
		// returns; keep this order when moving setup code.
		mAdapter=new CampusinnUserScanAdapter(this);
		super.init();
		mLikeListView.setDivider(null);
		mLikeListView.setDividerHeight(10);
		mLikeListView.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		 mLikeListView.setSelector(R.drawable.item_tran_select);
		isVisableView(3);
		requestData();
	}

	
	@Override
	protected void requestData() {
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool();
            mTypeToken = (TypeToken) new TypeToken<BaseModel<List<UserScanBean>>>() {};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.cloneRequest(
				0,
				"https://api.shop.example/api/common.ashx?action=getUserProductVisitData&uid="
						+ SharedPreferencesUtil.getInstance()
								.getUserId() + getCurrentPage(1), mTypeToken,
				"getUserProductVisitData");
		super.requestData();
	}
}

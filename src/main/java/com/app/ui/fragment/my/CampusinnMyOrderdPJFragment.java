/*
 * Lists the user's orders awaiting review (orderStatus fixed at 9) using MyRefreshFragment's list
 * handling and a not-reviewed adapter. requestData builds an unpaged GET for the current user,
 * then calls the base requestData. Tapping an order opens the review screen for its orderInfoID
 * with request code 0, and a returned result code of 1 triggers a reload.
 */
package com.app.ui.fragment.my;

import android.content.Intent;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.app.bean.BaseModel;
import com.app.bean.shop.OrderListBean;
import com.app.ui.activity.my.CampusinnSendCommendActivity;
import com.app.ui.adapter.my.CampusinnMyOrderNotPjAdapter;
import com.app.ui.fragment.MyRefreshFragment;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CampusinnMyOrderdPJFragment extends
		MyRefreshFragment<OrderListBean> {

	public CampusinnMyOrderdPJFragment() {
		noConstructor(R.layout.app_include_listview_not_bar_layout);
	}

	@Override
	protected void init() {
		mAdapter = new CampusinnMyOrderNotPjAdapter(getActivity());
		super.init();
		mLikeListView.setBackgroundResource(android.R.color.transparent);
		// When a success view exists, it gets a top margin of space_8; the cast requires its
		// layout params to be LinearLayout.LayoutParams.
		if (null != mSuccessView) {
			((LinearLayout.LayoutParams) mSuccessView.getLayoutParams()).topMargin = getResources()
					.getDimensionPixelSize(R.dimen.space_8);
		}
		isVisableView(0);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void itemClick(OrderListBean data, int pos) {
		Intent intent = new Intent(getActivity(), CampusinnSendCommendActivity.class);
		intent.putExtra("orderInfoID", data.getOrderInfoID());
		startActivityForResult(intent, 0);
		super.itemClick(data, pos);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The check is on result code 1, not RESULT_OK (-1), and it ignores the request code.
		if (resultCode == 1) {// 提交成功
			requestData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void requestData() {
		newRequest();
		if (null == mTypeToken) {
			// The response is parsed as a plain list of orders, without a summary wrapper.
			mTypeToken = new TypeToken<BaseModel<List<OrderListBean>>>() {
			};
		}
		// No page parameters are sent, so a single request returns the whole status-9 list.
		mCallBackUi
		.cloneRequest(
				Request.Method.GET,
				"https://api.shop-service.example/api/common.ashx?action=getProductOrderData&uid="
						+ SharedPreferencesUtil.getInstance().getUserId() + "&orderStatus=9",
				mTypeToken,
				"ORDER_LIST");
		
		super.requestData();
	}

	@Override
	public void success(BaseModel<List<OrderListBean>> model) {
		super.success(model);
	}

}

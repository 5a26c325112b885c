/*
 * Lists orders through the refresh-list base class, with CampusinnMyOrderOneAdapter for the rows.
 * This class sets the layout and title, adjusts the list's look in init and passes success
 * straight to the base.
 */
package com.app.ui.activity.my;

import android.widget.LinearLayout;

import com.app.bean.BaseModel;
import com.app.bean.shop.OrderListBean;
import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.adapter.my.CampusinnMyOrderOneAdapter;
import com.gh2.xyyz.R;

import java.util.List;

/***
 * 分类查看订单
 * 
 */
public class CampusinnMySortOrderActivity extends
		MyRefreshActivity<OrderListBean> {

	@Override
	protected int getActivitylayout() {
		return R.layout.app_listview_layout;
	}

	@Override
	protected String getTitleText() {
		return "分类标题";
	}

	@Override
	protected void init() {
		mAdapter = new CampusinnMyOrderOneAdapter(this);
		super.init();
		mLikeListView.setBackgroundResource(android.R.color.transparent);
		if (mSuccesslayout != null) {
			// The existing params object gets a space_8 top margin, putting a gap above the
			// content.
			final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSuccesslayout
					.getLayoutParams();
			params.topMargin = getResources().getDimensionPixelSize(
					R.dimen.space_8);
		}
		isVisableView(0);
	}

	@Override
	public void success(BaseModel<List<OrderListBean>> model) {
		super.success(model);
	}

}

/*
 * Shows the current user's message categories in a pull-to-refresh list fetched from
 * getUserMessageCategory. Tapping a row opens the detail list for that category's id and name, for
 * a result. The list is reloaded on pull, on onRestart, from the empty layout, and when the detail
 * screen returns RESULT_OK. isFrist limits the base requestData step to loads that happen before
 * the first pull.
 */
package com.app.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.user.info.UserInfoListBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.user.CampusinnUserInfomationAdapter;
import com.app.ui.view.EmptyLayout;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人消息
 */
public class CampusinnUserInfomationActivity extends
		MyBaseActivity<BaseModel<List<UserInfoListBean>>> {
	CampusinnUserInfomationAdapter mAdapter;
	protected PullToRefreshListView mLikeListView;
	private ListView atuoList;
	List<UserInfoListBean> mData;
	/**
	 * Request code for the detail screen; a RESULT_OK reply with this code triggers a reload.
	 */
	int REQUESTCOD = 0;
	/**
	 * Cleared on the first pull and never set again, so every later load skips super.requestData.
	 */
	boolean isFrist = true;
	private LinearLayout mll;

	@Override
	protected int getActivitylayout() {
		return R.layout.app_listview_layout;
	}

	@Override
	protected String getTitleText() {
		return "个人消息";
	}

	@Override
	protected void emptyLayoutClick() {
		super.emptyLayoutClick();
		requestData();
	}

	@Override
	protected void init() {
		mEmptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mll = (LinearLayout) findViewById(R.id.ll_include_layout);
		mData = new ArrayList<UserInfoListBean>();
		mLikeListView = (PullToRefreshListView) findViewById(R.id.aq_refreshList);
		mLikeListView.setBackgroundResource(android.R.color.transparent);
		// When the base provides a success layout, it is pushed down by a dimension resource.
		if (mSuccesslayout != null) {
			((FrameLayout.LayoutParams) mSuccesslayout.getLayoutParams()).topMargin = getResources()
					.getDimensionPixelSize(R.dimen.space_8);
		}
		mLikeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mLikeListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isFrist = false;
						requestData();
					}
				});
		atuoList = mLikeListView.getRefreshableView();
		mLikeListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent in = new Intent(
								CampusinnUserInfomationActivity.this,
								CampusinnUserInformatioDetailListAvtivity.class);
						// The pull-to-refresh list counts its header as position 0, so tapping the
						// first category gives position 1, which maps to mData index 0.
						in.putExtra("id", mData.get(position - 1)
								.getUserMessageCategoryID());
						in.putExtra("title", mData.get(position - 1)
								.getCategoryName());
						startActivityForResult(in, REQUESTCOD);
					}
				});
		requestData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume shows the list again and hides the included layout.
		mLikeListView.setVisibility(View.VISIBLE);
		mll.setVisibility(View.GONE);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		requestData();
	}

	@Override
	protected void requestData() {
		if (isFrist) {
			super.requestData();
		}
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<List<UserInfoListBean>>>();
			mTypeToken = new TypeToken<BaseModel<List<UserInfoListBean>>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.cloneRequest(0,
				"https://api.campus.example/api/common.ashx?action=getUserMessageCategory&uid="
						+ SharedPreferencesUtil.getInstance().getUserId(),
				mTypeToken, "getUserMessageCategory");
		LogUtils.e("https://api.campus.example/api/common.ashx?action=getUserMessageCategory&uid="
				+ SharedPreferencesUtil.getInstance().getUserId());
	}

	@Override
	public void success(BaseModel<List<UserInfoListBean>> data) {
		// The refresh indicator is stopped first, whatever the reply holds.
		mLikeListView.onRefreshComplete();
		if (data == null) {
			isVisableView(1);
		} else {
			isVisableView(0);
			// The data is replaced rather than appended. A null or empty list shows state 1
			// instead of the list.
			mData.clear();
			if (data.getData() != null) {
				mData.addAll(data.getData());
			}
			if (mData.size() > 0) {
				// A new adapter is built on each successful load rather than updating the old one.
				mAdapter = new CampusinnUserInfomationAdapter(
						CampusinnUserInfomationActivity.this, mData);
				atuoList.setAdapter(mAdapter);
				super.success(data);
			} else {
				isVisableView(1);
			}

		}
	}

	@Override
	public void failed(VolleyError error) {
		super.failed(error);
		// State 2 is shown after a network failure, once the base handling has run.
		isVisableView(2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCOD && resultCode == RESULT_OK) {
			requestData();
		}

	}
}

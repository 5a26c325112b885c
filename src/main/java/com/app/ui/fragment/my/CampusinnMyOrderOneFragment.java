/*
 * Loads the current user's orders for one status from a paged GET endpoint and shows them in a
 * pull-to-refresh list. onRefresh resets pageIndex to 1 and sets isRefresh, onLoadMore advances
 * pageIndex, and both call requestData, whose URL carries mSearchKey as orderStatus plus the page
 * parameters. success splits orders into per-product rows for type 9, reports per-status counts to
 * the host activity on a refresh, and appends rows while switching load-more on or off by page
 * fullness. failed rolls pageIndex back, and item clicks open either goods detail or order detail.
 */
package com.app.ui.fragment.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.shop.OrderData;
import com.app.bean.shop.OrderDetailBean;
import com.app.bean.shop.OrderListBean;
import com.app.bean.shop.OrderSummary;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.adapter.my.CampusinnMyOrderOneAdapter;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CampusinnMyOrderOneFragment extends MyBaseFragment<BaseModel<OrderData>>
		implements
		LikeNeteasePull2RefreshListView.OnRefreshListener,
		LikeNeteasePull2RefreshListView.OnLoadMoreListener {
	private CampusinnMyOrderOneAdapter mAdapter;
	private LikeNeteasePull2RefreshListView mLikeListView;
	/**
	 * Status tab fixed by the constructor: 0 adds the off-sale check on click, and 9 makes success
	 * split orders into review rows.
	 */
	private int mCurrentType;
	/**
	 * Set once success has bound a response; after that, notifyData stops reloading, so a tab
	 * loads lazily only once.
	 */
	protected boolean isNotify;
	private OnArticleSelectedListener mOnArticleSelectedListener;
	private String mSearchKey;
	/**
	 * onActivityResult reloads only when the request code equals this value (0) and the result is
	 * RESULT_OK.
	 */
	private int REQUEST_REVIEW = 0;

	/**
	 * Pages are 1-based; pageSize is both sent to the server and used as the full-page threshold
	 * for enabling load-more.
	 */
	protected int pageIndex = 1;
	protected int pageSize = 20;

	@Override
	protected void emptyLayoutClick() {
		requestData();
		super.emptyLayoutClick();
	}

	public void setSearchKey(String key) {
		mSearchKey = key;
	}

	/**
	 * The type is stored here so that init can hand it to the adapter.
	 */
	public CampusinnMyOrderOneFragment(int type) {
		this.mCurrentType = type;
		noConstructor(R.layout.app_include_listview_not_bar_layout);
	}

	@Override
	protected void init() {
		mAdapter = new CampusinnMyOrderOneAdapter(getActivity());
		mAdapter.setType(mCurrentType);
		mLikeListView = (LikeNeteasePull2RefreshListView) mView
				.findViewById(R.id.app_listview);
		mLikeListView.setOnRefreshListener(this);
		mLikeListView.setOnLoadListener(this);
		// Load-more stays off until success receives a full page.
		mLikeListView.setAutoLoadMore(false);
		mLikeListView.setCanLoadMore(false);
		mLikeListView.setCanRefresh(true);
		mLikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int pos,
					long id) {
				// The list view's click positions run one ahead of the adapter's indexes, so pos -
				// 1 is used both here and for itemClick.
				OrderListBean item = mAdapter.getItem(pos - 1);
				if (mCurrentType == 0) {// 未付款要验证商品是否下架
					// Comma-joins the names of details whose on-sale status isn't "1"; for
					// example, off-sale items A and B give "A,B", and any name at all blocks
					// opening the order.
					String names = "";
					for (int i = 0; i < item.getOrderDetail().size(); i++) {
						if (!item.getOrderDetail().get(i).getOnSalingStatus()
								.equals("1")) {
							if (StringUtil.isEmptyString(names)) {
								names += item.getOrderDetail().get(i)
										.getProductName();
							} else {
								names += "," + item.getOrderDetail().get(i)
										.getProductName();
							}
						}
					}
					if (!StringUtil.isEmptyString(names)) {
						Toast.makeText(getActivity(), "该订单包含下架商品" + names,
								Toast.LENGTH_SHORT).show();
						return;
					}
				}

				CampusinnMyOrderOneFragment.this.itemClick(item, pos - 1);

			}
		});
		mLikeListView.setAdapter(mAdapter);
		mLikeListView.setBackgroundResource(android.R.color.transparent);
		mEmptyLayout.setIsOrder(true);
		isVisableView(3);
	}

	/**
	 * Comment rows built in success hold exactly one detail, so index 0 is their product. Other
	 * rows open order detail with type -2 when paymentStatus is 1 and with type 1 otherwise.
	 */
	protected void itemClick(OrderListBean data, int pos) {
		Intent intent = new Intent();
		if (data.isComment()) {
			intent.putExtra("id", data.getOrderDetail().get(0).getProductInfoID());
			startMyActivity(intent, CampusinnGoodsDetailActivity.class);
		} else {
			if (data.getPaymentStatus() == 1) {
				intent.putExtra("type", -2);
			} else {
				intent.putExtra("type", 1);
			}
			intent.putExtra("id", data.getOrderInfoID());
			startMyActivity(intent, CampusinnOrderDetailActivity.class);
		}

	}

	@Override
	protected void requestData() {
		newRequest();
		// The TypeToken is built on the first request and reused after that.
		if (null == mTypeToken) {
			mTypeToken = new TypeToken<BaseModel<OrderData>>() {
			};
		}
		// The URL already has '?', so getCurrentPage(1) continues with '&'; for pageIndex 2 the
		// URL ends "&orderStatus=<key>&pageSize=20&pageIndex=2".
		mCallBackUi
				.cloneRequest(
						Request.Method.GET,
						"https://api.shop-service.example/api/common.ashx?action=getProductOrderData&uid="
								+ SharedPreferencesUtil.getInstance().getUserId() + "&orderStatus="
								+ mSearchKey + getCurrentPage(1), mTypeToken,
						"ORDER_LIST");

	}

	@Override
	public void success(BaseModel<OrderData> model) {
		isVisableView(0);
		// Tab counts are sent only on a refresh, and only when the attached activity implemented
		// the listener.
		if (isRefresh && mOnArticleSelectedListener != null && null != model) {
			OrderSummary temp = model.getData().getOrderSummary();
			mOnArticleSelectedListener.onArticleSelected(
					mCurrentType,
					"待付款(" + String.valueOf(temp.getNotPaid()) + ")",
					"待收货(" + String.valueOf(temp.getWaitingPick()) + ")",
					"待评价(" + String.valueOf(temp.getWaitingReview()) + ")",
					"退款/售后(" + String.valueOf(temp.getReturned() + ")"));
		}

		// Each unreviewed detail (reviewStatus 0) becomes its own row that carries its parent's
		// orderInfoID; for example, an order with 3 details, 2 of them unreviewed, yields 2 rows,
		// and an order with none yields no rows.
		if (9 == mCurrentType && null != model) {// 待评价

			List<OrderListBean> list = model.getData().getOrderData();
			List<OrderListBean> data = new ArrayList<OrderListBean>();
			for (int i = 0; i < list.size(); i++) {
				List<OrderDetailBean> child = list.get(i)
						.getOrderDetail();
				for (int j = 0; j < child.size(); j++) {
					if (child.get(j).getReviewStatus() == 0) {
						OrderListBean temp = new OrderListBean();
						temp.setComment(true);
						List<OrderDetailBean> detailList = new ArrayList<OrderDetailBean>();
						detailList.add(child.get(j));
						temp.setOrderDetail(detailList);
						data.add(temp);
						int size = data.size();
						data.get(size - 1).setOrderInfoID(
								list.get(i).getOrderInfoID());

					}

				}
			}
			model.getData().setOrderData(data);
		}

		// A null model on refresh shows the empty state and stops; on load-more it falls through
		// with null data and shows the toast.
		if (null == model && isRefresh) {
			isVisableView(1);
			return;
		} else {// 开始绑定数据
			List<OrderListBean> data = null == model ? null : model.getData().getOrderData();
			if (isRefresh) {
				if (null != data && data.size() > 0) {
					isVisableView(0);
				} else {
					isVisableView(1);
				}

			}
			isNotify = true;
			mLikeListView.stopCommplete();
			if (null != data) {
				List<OrderListBean> newData = data;
				if (newData.size() > 0) {
					// Rows are cleared only on a refresh so that later pages append; clearing
					// isRefresh makes the following pages append too.
					if (isRefresh) {
						mAdapter.clearAll();
					}
					isRefresh = false;
					// A short page is treated as the last one: 12 rows < 20 turns load-more off.
					// An empty page leaves the load-more state unchanged.
					if (newData.size() < pageSize) {
						mLikeListView.setAutoLoadMore(false);
						mLikeListView.setCanLoadMore(false);
					} else {
						mLikeListView.setAutoLoadMore(true);
						mLikeListView.setCanLoadMore(true);
					}

					mAdapter.addData(newData);
				}
			} else {
				DebugUntil.createInstance().toastStr("无可用数据");
			}

			super.success(model);
		}

	}

	@Override
	public void failed(VolleyError error) {
		if (isRefresh) {
			isVisableView(2);
		}
		// Undoes onLoadMore's increment so that a retry asks for the same page; the value never
		// drops below 1.
		pageIndex = pageIndex != 1 ? pageIndex - 1 : 1;
		mLikeListView.stopCommplete();
		super.failed(error);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		pageIndex += 1;
		requestData();
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		pageIndex = 1;
		requestData();
	}

	protected String getCurrentPage(int type) {
		// A nonzero type continues an existing query with '&', while 0 starts one with '?'.
		return 0 != type ? "&pageSize=" + pageSize + "&pageIndex=" + pageIndex
				: "?pageSize=" + pageSize + "&pageIndex=" + pageIndex;
	}

	@Override
	public void onAttach(android.app.Activity activity) {
		// If the activity doesn't implement the listener, the field stays null and success skips
		// the count reporting.
		try {
			mOnArticleSelectedListener = (OnArticleSelectedListener) activity;
		} catch (Exception e) {

		}
		super.onAttach(activity);
	}

	@Override
	public void notifyData() {
		// Shows the loading state and issues the request after 250 ms, but only while no response
		// has been bound yet.
		if (!isNotify) {
			if (mEmptyLayout != null) {
				isVisableView(3);
			}

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					requestData();
				}
			}, 250);

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_REVIEW) {// 评论
			// Reloads the list after a successful return carrying the review request code.
			if (resultCode == getActivity().RESULT_OK) {
				requestData();
			}
		}
	}

}

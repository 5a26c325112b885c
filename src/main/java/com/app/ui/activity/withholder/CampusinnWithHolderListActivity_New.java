/*
 * Shows a paged, pull-to-refresh list from getSchoolFeesData and lets a row start a payment. When
 * the adapter reports a row with isOut true, the class remembers that row's position, registers
 * for pay results and posts submitSchoolFeesRecord. A non-empty returned schoolfeesRecordID then
 * opens a reused confirm-pay dialog, whose chosen pay type goes to payRequest. On account or
 * weiXin pay success, the remembered row is removed and BillDetailsActivity opens with the
 * submitted record's ID, so entitys, pageIndex, mposition and entity link these asynchronous
 * steps.
 */
package com.app.ui.activity.withholder;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.bean.shop.CampusinnWithHolderListBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.bean.withholder.SubmitSchoolFees;
import com.app.json.CampusinnWithHolderListJson;
import com.app.json.SubmitSchoolFeesjson;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.shopping.CampusinnWithHolderListAdapter;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.AppUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CampusinnWithHolderListActivity_New extends MyBaseActivity implements View.OnClickListener {
	private PullToRefreshListView activity_list;
	/**
	 * This is the same list instance the adapter reads, so every change to it must be followed by
	 * notifyDataSetChanged.
	 */
	List<CampusinnWithHolderListBean> entitys = new ArrayList<CampusinnWithHolderListBean>();
	CampusinnWithHolderListAdapter adaper;
	SubmitSchoolFees entity = new SubmitSchoolFees();
	/**
	 * One-based page number. It is reset or incremented while request parameters are built, not
	 * when a response arrives.
	 */
	private int pageIndex = 1;
	boolean isMore = false;
	private AppConfirmPayDialog mAppConfirmPayDialog;
	private int mCurrentPayType;
	/**
	 * Position of the row whose payment is in progress; paySuccess removes the row at this index.
	 */
	int mposition = -123;

	@Override
	protected int getActivitylayout() {
		return R.layout.activity_campusinnwithholder_list_new;
	}

	@Override
	protected String getTitleText() {
		return "教育缴费";
	}

	@Override
	protected void init() {
		adaper = new CampusinnWithHolderListAdapter(this, entitys);
		activity_list = (PullToRefreshListView) findViewById(R.id.campushactivity_list);
		// In BOTH mode, pulling down reloads page 1 and pulling up asks for the next page.
		activity_list.setMode(PullToRefreshBase.Mode.BOTH);
		activity_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetDataTask(false).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetDataTask(true).execute();
			}
		});
		findViewById(R.id.app_title_right_root).setVisibility(View.VISIBLE);
		TextView r = (TextView) findView(R.id.app_title_right_id);
		r.setOnClickListener(this);
		r.setText("缴费记录");
		ListView listView = activity_list.getRefreshableView();
		listView.setAdapter(adaper);
		adaper.setOnClik(new CampusinnWithHolderListAdapter.OnClick() {

			@Override
			public void isOut(boolean isoout, String schoolfeesProjectID, String payMoney, int position) {
				if (isoout) {
					mposition = position;
					// Each payment start registers for pay results before the order is submitted;
					// onDestroy calls unRegisterPay once.
					registerPay();
					getSubmit(schoolfeesProjectID, payMoney);

				}
			}
		});
		// The first load uses loadMore false, so the request goes out with pageIndex 1.
		getEdatpay(false);

	}

	// loadMore: true appends the next page, false reloads from the first page
	private void getEdatpay(final boolean loadMore) {
		String strURL = "https://api.school-app.example/api/common.ashx";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {

					LogUtils.d("获取我的教育繳費=" + response);
					Gson gson = new Gson();
					CampusinnWithHolderListJson entityJson = gson.fromJson(response, CampusinnWithHolderListJson.class);

					if (entityJson.isSuccess()) {
						// A reload replaces the list; a load-more keeps the existing rows and
						// appends the new page to them.
						if (!loadMore) {
							entitys.clear();
						}
						entitys.addAll(entityJson.getData());
						if (entitys.size() > 0) {
							activity_list.setVisibility(View.VISIBLE);
							isVisableView(0);
							dissmisCustomProgressDialog();
						} else {
							isVisableView(1);
							activity_list.setVisibility(View.GONE);
							dissmisCustomProgressDialog();
						}
						adaper.notifyDataSetChanged();
					} else if (entitys.isEmpty()) {
						isVisableView(2);
						activity_list.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This runs even after a parse exception, so the pull-to-refresh indicator always
				// stops on a response.
				activity_list.onRefreshComplete();
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				activity_list.onRefreshComplete();
				isVisableView(2);
				activity_list.setVisibility(View.GONE);
				dissmisCustomProgressDialog();

			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = AppUtils.getDefaultParams(CampusinnWithHolderListActivity_New.this);
				map.put("action", "getSchoolFeesData");
				map.put("isDoPaging", "1");
				map.put("pageSize", "10");
				// Worked example: the initial load sends pageIndex 1, two pull-ups send 2 and then
				// 3, and a pull-down sends 1 again.
				if (!loadMore) {
					pageIndex = 1;
				} else {
					pageIndex++;
				}

				map.put("pageIndex", pageIndex + "");
				AppUtils.printUrlWithParams(map);
				return map;
			}
		};
		stringRequest.setTag("getSchoolFeesData");
		// Cancelling by tag before adding means that, among overlapping list requests, only the
		// newest delivers its callbacks to this screen.
		ThisAppApplication.getHttpQueues().cancelAll("getSchoolFeesData");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}

	/**
	 * Does no background work. It exists only so that onPostExecute issues the Volley request on
	 * the main thread after the pull gesture.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		private boolean isMore = false;

		public GetDataTask(boolean isMore) {
			this.isMore = isMore;
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return new String[0];
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			if (!isMore) {
				getEdatpay(false);
			} else {
				getEdatpay(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title-bar text view registers this listener, so every click here opens the
		// payment record list.
		Intent intent = new Intent(this, PayrecordListActivity.class);
		startActivity(intent);

	}

	private void getSubmit(final String schoolfeesProjectID, final String payMoney) {
		String strURL = "https://api.school-app.example/api/common.ashx";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {

					LogUtils.d("提交订单=" + response);
					Gson gson = new Gson();
					SubmitSchoolFeesjson entityJson = gson.fromJson(response, SubmitSchoolFeesjson.class);

					if (entityJson.isSuccess()) {
						// The stored record is replaced by the server's data; paySuccess later
						// reads its schoolfeesRecordID for the detail screen.
						entity = null;
						entity = entityJson.getData();

						if (!"".equals(entity.schoolfeesRecordID)) {
							// The dialog is shown only when the returned record ID is not an empty
							// string; the bill category is passed as "SCHOOLFEES".
							showPayAlertDialog(SharedPreferencesUtil.getInstance().getUserId(), "SCHOOLFEES", entity.schoolfeesRecordID,
									payMoney);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}, new Response.ErrorListener() {

			// A failed submit leaves the screen unchanged and shows no dialog.
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = AppUtils.getDefaultParams(CampusinnWithHolderListActivity_New.this);
				map.put("action", "submitSchoolFeesRecord");
				map.put("schoolfeesProjectID", schoolfeesProjectID);
				AppUtils.printUrlWithParams(map);
				return map;
			}
		};
		stringRequest.setTag("submitSchoolFeesRecord");
		ThisAppApplication.getHttpQueues().cancelAll("submitSchoolFeesRecord");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}

	private void showPayAlertDialog(final String uid, final String bizCategory, final String bizID, String payMoney) {
		// The dialog is created once and then reused. Because it is not cancelable, back or
		// outside taps cannot close it; only code can.
		if (mAppConfirmPayDialog == null) {
			mAppConfirmPayDialog = new AppConfirmPayDialog(this, R.style.shared_dialog);
			mAppConfirmPayDialog.setCancelable(false);
		}
			// The callback is set again on every show, so it captures the uid and bizID of the
			// current order.
			mAppConfirmPayDialog.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {

				@Override
				public void call(int t) {
					// A value of -1 calls payCall(0) and closes the pay dialog. Any other value is
					// stored, but only values below 4 send a request; for example, t = 2 calls
					// payRequest(uid, bizID, 2, "SCHOOLFEES", null), while t = 4 is stored only.
					if (t == -1) {
						payCall(0);
						dismissPayDialog();
					} else {
						mCurrentPayType = t;
						if (mCurrentPayType < 4) {
							payRequest(uid, bizID, mCurrentPayType, bizCategory, null);
						}
					}

				}
			});
		mAppConfirmPayDialog.setBitId(bizID);
		mAppConfirmPayDialog.setBizCategory(7);
		mAppConfirmPayDialog.setPayPrice(payMoney);
		mAppConfirmPayDialog.show();

	}

	/**
	 * 账户支付成功
	 */
	@Override
	public void accountPaySuccess() {
		super.accountPaySuccess();
		paySuccess();
	}

	@Override
	protected void weiXinPaySuccess() {
		super.weiXinPaySuccess();
		paySuccess();
	}

	/**
	 * Both success paths end here. The paid row is removed using the position saved when payment
	 * began, and the bill detail screen opens with the ID from the last successful submit.
	 */
	private void paySuccess() {
		dismissPayDialog();
		if (mAppConfirmPayDialog != null && mAppConfirmPayDialog.isShowing()) {
			mAppConfirmPayDialog.dismiss();
		}
		entitys.remove(mposition);
		adaper.notifyDataSetChanged();
		Intent intent = new Intent();
		intent.putExtra("id", entity.getSchoolfeesRecordID());
		intent.setClass(this, BillDetailsActivity.class);
		startActivity(intent);
	}

	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		// The balance is pushed into the dialog only after the dialog has been created at least
		// once.
		if (cal != null && cal.getBaseInfo() != null && mAppConfirmPayDialog != null) {
			mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
		}
		super.userInfoCall(cal);
	}

	@Override
	protected void onDestroy() {
		// Unregisters pay results before the base teardown runs, pairing with the registerPay
		// calls made when payments start.
		unRegisterPay();
		super.onDestroy();
	}
}

/*
 * Lists the user's completed payments: living-fee payments when the "type" extra is 0, mobile
 * top-ups for any other value, including the default -1. The type chooses the title, the adapter's
 * mode, the request URL and the fields passed on. Records are sorted by ComparatorTime and shown
 * in a sticky-header list. Tapping a row opens CampusinnFeePayDetailActivity with its name,
 * amount, time and number.
 */
package com.app.ui.activity.fee;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.fee.CampusinnFreeHistoryBean;
import com.app.bean.fee.ComparatorTime;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.fee.CampusinnPaymentRecordAdapter;
import com.app.ui.view.stickylistheaders.StickyListHeadersListView;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

/**
 * 缴费记录
 */
public class CampusinnPaymentRecordActivity extends
		MyBaseActivity<BaseModel<List<CampusinnFreeHistoryBean>>> {

	private StickyListHeadersListView mStickyListHeadersListView;
	private CampusinnPaymentRecordAdapter mCampusinnPaymentRecordAdapter;
	/**
	 * 0 selects living-fee records; any other value selects mobile charging records.
	 */
	private int mType;
	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_payment_record_layout;
	}

	@Override
	protected void emptyLayoutClick() {
		this.requestData();
		super.emptyLayoutClick();
	}

	@Override
	protected String getTitleText() {
		String title = "缴费记录";
		switch (mType) {
		case 0:
			title = "生活缴费";
			break;
		case 1:
			title = "手机充值";
			break;
		}
		return title;
	}

	@Override
	protected void init() {
		// Read first, because the adapter, the request URL and the click handler all depend on it.
		mType = getIntent().getIntExtra("type", -1);

		mStickyListHeadersListView = (StickyListHeadersListView) findView(R.id.payment_record_list_id);

		mCampusinnPaymentRecordAdapter = new CampusinnPaymentRecordAdapter(this);

		mCampusinnPaymentRecordAdapter.setType(mType);
		mStickyListHeadersListView.setAdapter(mCampusinnPaymentRecordAdapter);
		
		isVisableView(0);
		requestData();
		

		mStickyListHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent in = new Intent();
				// Fee records carry project, pay-money and user-number fields; mobile records use
				// the charging fields and a fixed name.
				if(mType == 0){
					in.putExtra("p_name", mCampusinnPaymentRecordAdapter.getItem(position).getProjectName());
					in.putExtra("p_mony", mCampusinnPaymentRecordAdapter.getItem(position).getPayMoney());
					in.putExtra("time", mCampusinnPaymentRecordAdapter.getItem(position).getPayDateTimeText());
					in.putExtra("num", mCampusinnPaymentRecordAdapter.getItem(position).getUserNumber());
				}else{
					in.putExtra("p_name", "手机充值");
					in.putExtra("p_mony", mCampusinnPaymentRecordAdapter.getItem(position).getChargingMoney());
					in.putExtra("time", mCampusinnPaymentRecordAdapter.getItem(position).getChargingDateTimeText());
					in.putExtra("num", mCampusinnPaymentRecordAdapter.getItem(position).getMobileNumber());
				}
				startMyActivity(in, CampusinnFeePayDetailActivity.class);
				
			}
		});
	}

	@Override
	protected void requestData() {
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<List<CampusinnFreeHistoryBean>>>();
			mTypeToken = new TypeToken<BaseModel<List<CampusinnFreeHistoryBean>>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		// Both URLs filter on status 1 and the stored user ID; the request keeps the tag
		// "getLivePayRecord" in either branch.
		if (mType == 0) {
			mHttpRequestTool.cloneRequest(0, "https://api.campusfee.example/api/common.ashx?action=getLivePayRecord"
					+ "&PayStatus=1&uid="
					+ SharedPreferencesUtil.getInstance().getUserId(),
					mTypeToken, "getLivePayRecord");
		} else {
			mHttpRequestTool.cloneRequest(0, "https://api.campusfee.example/api/common.ashx?action=getMobileChargingRecord"
					+ "&ChargingStatus=1&uid="
					+ SharedPreferencesUtil.getInstance().getUserId(),
					mTypeToken, "getLivePayRecord");
		}

		super.requestData();
	}

	@Override
	public void success(BaseModel<List<CampusinnFreeHistoryBean>> data) {
		if (data != null) {	
			isVisableView(0);
			if(data.getData() != null && data.getData().size()>0){
				
				// Sorts non-empty lists in place, with the comparator told which record type it is
				// ordering.
				Collections.sort(data.getData(), new ComparatorTime(mType));
			}
			// A null or empty list switches to view state 1; otherwise the records are added to
			// the adapter.
			if(data.getData() == null || data.getData().size()==0){
				
				isVisableView(1);
			}else{
				mCampusinnPaymentRecordAdapter.addData(data.getData());
			}
		}
		super.success(data);
	}

	@Override
	public void failed(VolleyError error) {
		// Failure switches to view state 2; tapping the empty layout calls requestData again.
		isVisableView(2);
		super.failed(error);
	}

	
}

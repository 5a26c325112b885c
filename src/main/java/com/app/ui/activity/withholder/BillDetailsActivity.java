/*
 * Shows the details of one payment record. init reads the record id from the launching intent,
 * binds the views and calls getPayRecordDetails. That method posts a Volley form request carrying
 * the id. When the parsed reply reports success, SetData fills the header fields and rebuilds the
 * list of fee line items. A network failure hides the main layout instead.
 */
package com.app.ui.activity.withholder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.bean.withholder.BillDetailsBean;
import com.app.json.BillDetailsJson;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppUtils;
import com.gh2.xyyz.R;
import com.google.gson.Gson;

import java.util.Map;

public class BillDetailsActivity extends MyBaseActivity {
	/**
	 * Holds the last successfully parsed details and is replaced as a whole in onResponse.
	 */
	BillDetailsBean entitys = new BillDetailsBean();
	/**
	 * Record id sent as schoolfeesRecordID; getStringExtra returns null when the intent has no
	 * "id" extra, which replaces this empty default.
	 */
	String id = "";
	TextView mbill_payMoney, mbill_SchoolName, mbill_schoolfeesDocnumber, mbill_name, mbill_fullClassName,
			mbill_paydatetimel;
	LinearLayout mbill_SchoolfeesDetail,mBill_biglayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getActivitylayout() {
		return R.layout.activity_billdetails;
	}

	@Override
	protected String getTitleText() {
		return "账单详情";
	}

	@Override
	protected void init() {
		id = getIntent().getStringExtra("id");
		mbill_payMoney = (TextView) findViewById(R.id.bill_payMoney);
		mbill_SchoolName = (TextView) findViewById(R.id.bill_SchoolName);
		mbill_schoolfeesDocnumber = (TextView) findViewById(R.id.bill_schoolfeesDocnumber);
		mbill_name = (TextView) findViewById(R.id.bill_name);
		mbill_fullClassName = (TextView) findViewById(R.id.bill_fullClassName);
		mbill_paydatetimel = (TextView) findViewById(R.id.bill_paydatetime);
		mbill_SchoolfeesDetail = (LinearLayout) findViewById(R.id.bill_SchoolfeesDetail);
		mBill_biglayout=(LinearLayout) findViewById(R.id.Bill_biglayout);
		getPayRecordDetails();
	}

	private void SetData(BillDetailsBean entitys) {
		// A minus sign is prepended to the amount, so a payMoney of 120.00 is shown as -120.00.
		mbill_payMoney.setText("-"+entitys.getProjectData().getPayMoney());
		mbill_SchoolName.setText(entitys.getProjectData().getSchoolName());
		mbill_schoolfeesDocnumber.setText(entitys.getProjectData().getSchoolfeesDocnumber());
		mbill_name.setText(entitys.getProjectData().getName());
		mbill_fullClassName.setText(entitys.getProjectData().getFullClassName());
		mbill_paydatetimel.setText(entitys.getProjectData().getPaydatetime());
		// Clearing the container first means a second SetData call replaces the fee rows instead
		// of appending to them.
		mbill_SchoolfeesDetail.removeAllViews();
		for (int i = 0; i < entitys.getSchoolfeesDetail().size(); i++) {
			// Each detail entry gets its own bill_item row, with the name in money_title and the
			// amount in money_value; an empty detail list leaves the container empty.
			View v = LayoutInflater.from(this).inflate(R.layout.bill_item, null);
			TextView title = (TextView) v.findViewById(R.id.money_title);
			TextView value = (TextView) v.findViewById(R.id.money_value);
			title.setText(entitys.getSchoolfeesDetail().get(i).getDetailName());
			value.setText(entitys.getSchoolfeesDetail().get(i).getDetailMoney());
			mbill_SchoolfeesDetail.addView(v);
		}
	}

	private void getPayRecordDetails() {
		String strURL = "https://api.school.example/api/common.ashx";
		// POST request whose form fields come from the getParams override below, not from the URL.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					LogUtils.d("账单详情="+response);
					Gson gson = new Gson();
					BillDetailsJson entit = gson.fromJson(response, BillDetailsJson.class);
					// The views change only when the reply's success flag is true; a parse failure
					// or a thrown exception is caught below and leaves the screen as it was.
					if (entit.isSuccess()) {
						entitys = null;
						entitys = entit.getData();
						SetData(entitys);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Runs only on a transport failure, not on a reply with success false: the main
				// layout is hidden and the progress dialog is dismissed.
				isVisableView(2);
				mBill_biglayout.setVisibility(View.GONE);
				dissmisCustomProgressDialog();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley calls this when it builds the request body; the shared default parameters
				// are extended with the action and the record id.
				Map<String, String> map = AppUtils.getDefaultParams(BillDetailsActivity.this);
				map.put("action", "getSchoolFeesRecordDetail");
				map.put("schoolfeesRecordID", id);
				AppUtils.printUrlWithParams(map);
				return map;
			}
		};
		stringRequest.setTag("getSchoolFeesRecordDetail");
		// Cancelling by tag before adding drops any earlier detail request still in flight, so
		// only the newest reply reaches SetData; doing it after add would cancel this request too.
		ThisAppApplication.getHttpQueues().cancelAll("getSchoolFeesRecordDetail");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}
}

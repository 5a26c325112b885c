/*
 * Shows the full details of one activity enrollment record, chosen by the "campEnterID" extra sent
 * from the record list. On the first resume it posts "getCampEnterDetail" with that ID. The data
 * object of a successful reply is stored in entity, and bindData copies its fields into thirteen
 * TextViews. A reply that fails or cannot be parsed leaves the views as the layout set them.
 */
package com.app.ui.activity.summerCampActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.entity.ActivityEntity;
import com.app.json.ActivityDetailsJson;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppUtils;
import com.gh2.xyyz.R;
import com.google.gson.Gson;

import java.util.Map;

public class JiLuXiangQingActivity extends MyBaseActivity implements
		OnClickListener {
	private Context context;
	private TextView txt_1;
	private TextView txt_2;
	private TextView txt_3;
	private TextView txt_4;
	private TextView txt_5;
	private TextView txt_6;
	private TextView txt_7;
	private TextView txt_8;
	private TextView txt_9;
	private TextView txt_10;
	private TextView txt_11;
	private TextView txt_12;
	private TextView txt_13;
	/**
	 * Replaced in onCreate by the intent extra, and getStringExtra gives null when that extra is
	 * absent.
	 */
	private String campEnterID = "";
	/**
	 * Limits the detail fetch to the first onResume of this instance.
	 */
	private boolean isFirst = true;
	private ActivityEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// The ID is read before the first onResume queues the request, so getParams always sees
		// the value from the intent.
		this.campEnterID = getIntent().getStringExtra("campEnterID");
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			getMyCampEnterData();
			isFirst = false;
		}
	}

	@Override
	protected int getActivitylayout() {
		return R.layout.jiluxiangqing_layout;
	}

	@Override
	protected String getTitleText() {
		return "活动记录详情";
	}

	@Override
	protected void init() {
		txt_1 = (TextView) findView(R.id.txt_1);
		txt_2 = (TextView) findView(R.id.txt_2);
		txt_3 = (TextView) findView(R.id.txt_3);
		txt_4 = (TextView) findView(R.id.txt_4);
		txt_5 = (TextView) findView(R.id.txt_5);
		txt_6 = (TextView) findView(R.id.txt_6);
		txt_7 = (TextView) findView(R.id.txt_7);
		txt_8 = (TextView) findView(R.id.txt_8);
		txt_9 = (TextView) findView(R.id.txt_9);
		txt_10 = (TextView) findView(R.id.txt_10);
		txt_11 = (TextView) findView(R.id.txt_11);
		txt_12 = (TextView) findView(R.id.txt_12);
		txt_13 = (TextView) findView(R.id.txt_13);
	}

	private void getMyCampEnterData() {
		String strURL = "https://api.schoolapp.example/api/common.ashx";
		Response.Listener<String> listener = new Response.Listener<String>() {// 正确返回
					@Override
					public void onResponse(String response) {
						// A parse exception, or a null reply object, is caught and printed, and no
						// views change.
						try {
							LogUtils.d("获取活动报名详细=" + response);
							Gson gson = new Gson();
							ActivityDetailsJson jsonEntity = gson.fromJson(
									response, ActivityDetailsJson.class);
							if (jsonEntity.isSuccess()) {
								// The data is kept in a field so bindData can read it, and it is
								// replaced on each successful reply.
								entity = jsonEntity.getData();
								bindData();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
		ErrorListener errorListener = new ErrorListener() {// 错误
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				};
		final int method = Request.Method.POST;
		StringRequest stringRequest = new StringRequest(method, strURL,
				listener, errorListener) {
			protected Map<String, String> getParams() {
				Map<String, String> map = AppUtils.getDefaultParams(context);
				map.put("action", "getCampEnterDetail");
				// Sends the record ID with the action, so the server returns that one enrollment.
				map.put("campEnterID", campEnterID);
				AppUtils.printUrlWithParams(map);
				return map;
			}
		};
		stringRequest.setTag("getCampEnterDetail");
		// Drops any earlier detail request still pending under the same tag before queuing this
		// one.
		ThisAppApplication.getHttpQueues().cancelAll("getCampEnterDetail");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}

	private void bindData() {
		// A successful reply with null data skips every view, so all fields keep their layout
		// text.
		if (entity != null) {
			txt_1.setText(entity.getEnterDocnumber());
			txt_2.setText(entity.getEnterDateTime());
			// The amount gets the same ￥ prefix as in the list row, e.g. "120" becomes "￥120".
			txt_3.setText("￥" + entity.getEnterMoney());
			txt_4.setText(entity.getSchoolName());
			txt_5.setText(entity.getFullClassName());
			txt_6.setText(entity.getName());
			txt_7.setText(entity.getTeacherName());
			txt_8.setText(entity.getActivityName());
			// The enrollment window is the begin and end values joined by a hyphen, e.g. "7.1" and
			// "7.15" give "7.1-7.15".
			txt_9.setText(entity.getBeginEnter() + "-" + entity.getEndEnter());
			txt_10.setText(entity.getClassType());
			txt_11.setText(entity.getContacts());
			txt_12.setText(entity.getContactPhone());
			txt_13.setText(entity.getRemarkInfo());
		}
	}

	@Override
	public void onClick(View v) {
	}

}

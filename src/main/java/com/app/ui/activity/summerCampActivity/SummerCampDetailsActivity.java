/*
 * Shows the details of one camp activity whose ID comes from the "id" intent extra, and starts
 * sign-up from there. On the first resume it sends three Volley requests: the detail request fills
 * `entity` and `bindData` draws the image, place, deadline, fee and HTML body; the other two fill
 * the schedule list `kaiYEntities` and the class list `myclass` in place. Tapping sign-up opens a
 * `SummerCampTypeChooseActivity` dialog over those same list objects and the fee. Confirming with
 * both a schedule and a class chosen starts `OrderConfirmationActivity` with the entity and the
 * selections.
 */
package com.app.ui.activity.summerCampActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.entity.ActivityEntity;
import com.app.json.ActivityDetailsJson;
import com.app.json.KaiYingJson;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppConfig;
import com.app.utils.AppUtils;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 活动详情界面
 */
public class SummerCampDetailsActivity extends MyBaseActivity<Object> implements View.OnClickListener {
	private TextView activityPlace_txt;  //地点
	private TextView activityEnd_txt;  //报名截止时间
	private TextView shoufei_txt;
	private ImageView summercampdetails_IMG;
	private AppProgressWebView summercampdetails_web;
	private TextView signUp;//参考活动
	private Context context;
	private ActivityEntity entity;
	private SummerCampTypeChooseActivity summerCampTypeChooseActivity;//选择活动类型
	/**
	 * Makes `onResume` load data only once per activity instance, so coming back from the order
	 * screen does not reload.
	 */
	private boolean isFirst =true;
	private ImageView title_left_back;
	/**
	 * Starts empty, and `onCreate` overwrites it with the "id" extra, which is null when the
	 * intent lacks that extra; all three requests send this value.
	 */
	private String campActivityID="";//活动ID
	/**
	 * The sign-up dialog holds these same list objects, so the responses clear and refill them in
	 * place rather than replacing them.
	 */
	private List<ActivityEntity> kaiYEntities=new ArrayList<ActivityEntity>();  //开营时间
	private List<ActivityEntity> myclass=new ArrayList<ActivityEntity>();  //班级
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the requests in `onResume` run, since each of them sends it.
		campActivityID = getIntent().getStringExtra("id");
		context = this;
		init();
	}

	@Override
	protected int getActivitylayout() {
		return R.layout.summercampdetails_layout;
	}

	@Override
	protected String getTitleText() {
		return "活动详情";
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			requestData();
			getCampEnterData();
			getclassData();
			isFirst =false;
		}
	}

	@Override
	protected void emptyLayoutClick() {
		// A retry reloads only the activity detail, not the schedule or class lists.
		requestData();
		super.emptyLayoutClick();
	}

	@Override
	protected void init() {
		activityPlace_txt = (TextView) findViewById(R.id.activityPlace_txt);
		activityEnd_txt = (TextView) findViewById(R.id.activityEnd_txt);
		shoufei_txt = (TextView) findViewById(R.id.shoufei_txt);
		signUp = (TextView) findViewById(R.id.signUp);signUp.setOnClickListener(this);
		summercampdetails_IMG = (ImageView) findViewById(R.id.summercampdetails_IMG);
		summercampdetails_web = (AppProgressWebView) findViewById(R.id.summercampdetails_web);
		//根据屏幕大小设置图片大小
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		ViewGroup.LayoutParams lp = summercampdetails_IMG.getLayoutParams();
		lp.width = screenWidth;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		summercampdetails_IMG.setLayoutParams(lp);
		summercampdetails_IMG.setMaxWidth(screenWidth);
		summercampdetails_IMG.setMaxHeight(screenWidth*5);
	}
	@Override
	protected void requestData() {
		String strURL = "https://api.campapp.example/api/common.ashx";
		StringRequest stringRequest = new StringRequest(Method.POST, strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					LogUtils.d("获取活动内容详细=" + response);
					Gson gson = new Gson();
					ActivityDetailsJson json = gson.fromJson(response, ActivityDetailsJson.class);
					// On a response that is not a success, the views stay as they are; any parse
					// or bind exception is printed and swallowed.
					if (json.isSuccess()) {
						isVisableView(0);
						entity=json.getData();
						bindData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// An empty activity ID also closes the web view's progress dialog and selects view
				// state 1; otherwise the error selects state 2.
				if (StringUtil.isEmptyString(campActivityID)) {
					summercampdetails_web.dissmisCustomProgressDialog();
					isVisableView(1);
				} else {
					isVisableView(2);
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// Adds the action and the activity ID to the base default parameters; Volley sends
				// them as the POST form body.
				Map<String, String> map = AppUtils.getDefaultParams(context);
				map.put("action", "getCampActivityDetail");
				map.put("campActivityID", campActivityID);
				AppUtils.printUrlWithParams(map);
				return map;
			}
		};
		// Tagging the request and cancelling that tag before adding it keeps only the newest
		// detail request pending, so a retry from `emptyLayoutClick` drops one still in flight.
		stringRequest.setTag("getCampActivityDetail");
		ThisAppApplication.getHttpQueues().cancelAll("getCampActivityDetail");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}
	/**
	 * 请求班级数据
	 */
	private void getclassData() {
		// Sent as a GET with the action and ID in the query string and with no tag, so repeated
		// calls are not cancelled; the empty anonymous subclass changes nothing.
		StringRequest stringRequest1 = new StringRequest(Method.GET,
                "https://api.campapp.example/api/common.ashx?action=getCampClassData&campActivityID="+campActivityID, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					LogUtils.d("获取活动开营时间=" + response);
					Gson gson = new Gson();
					KaiYingJson json = gson.fromJson(response, KaiYingJson.class);
					if (json.isSuccess()) {
						// Cleared and refilled in place so that a dialog already holding this list
						// sees the new classes.
						myclass.clear();
						myclass.addAll(json.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// `String.valueOf` turns a null error message into the text "null" rather than
				// throwing.
				Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
				Log.e("error", String.valueOf(error.getMessage()));
			}

		}) {
		};
		ThisAppApplication.getHttpQueues().add(stringRequest1);
	}

	/**
	 * 获取活动开营时间
	 */
	private void getCampEnterData() {
		String strURL = "https://api.campapp.example/api/common.ashx";
		StringRequest stringRequest = new StringRequest(Method.POST, strURL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					LogUtils.d("获取活动开营时间=" + response);
					Gson gson = new Gson();
					KaiYingJson json = gson.fromJson(response, KaiYingJson.class);
					if (json.isSuccess()) {
						 // Same in-place refill as the class list, since the dialog keeps this
						 // list reference.
						 kaiYEntities.clear();
						 kaiYEntities.addAll(json.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = AppUtils.getDefaultParams(context);
				map.put("action", "getCampEnterData");
				map.put("campActivityID", campActivityID);
				AppUtils.printUrlWithParams(map);
				return map;
			}
		};
		stringRequest.setTag("getCampEnterData");
		ThisAppApplication.getHttpQueues().cancelAll("getCampEnterData");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}
	/**
	 * Fills the screen from `entity`, or selects view state 2 when it is null.
	 */
	private void bindData() {
		if(entity!=null){
			// The image URL is the fixed host followed by the entity's relative path.
			Glide.with(this).load("http://api.campapp.example" +entity.getActivityMainUrl()).into(summercampdetails_IMG);
			activityPlace_txt.setText(entity.getActivityPlace());
	        activityEnd_txt.setText(entity.getEndEnter());
			// Formats the fee per person; for example, a charge of "1200" shows as "￥1200/人".
			shoufei_txt.setText("￥" + entity.getEnterCharge() + "/人");
			summercampdetails_web.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
			// The detail text is converted by `AppConfig.getStringToImg`, stored as the web view's
			// tag and then loaded from that tag.
			summercampdetails_web.setTag(AppConfig.getStringToImg(entity.getActivityDetail()));
			summercampdetails_web.loadTextToHtml((String) summercampdetails_web.getTag());
		}else{
			isVisableView(2);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_back://返回
			finish();
			break;
		case R.id.signUp://参考活动
			// A new dialog is built on each tap over the current lists, with an empty fee when the
			// detail has not loaded yet.
			summerCampTypeChooseActivity = new SummerCampTypeChooseActivity(SummerCampDetailsActivity.this,kaiYEntities,myclass,entity != null ? entity.getEnterCharge() : "");
			summerCampTypeChooseActivity.setOnDialogClickListener(new SummerCampTypeChooseActivity.OnDialogClickListener() {
				@Override
				public void onCustomDialogOKClick() {
					// Nothing happens while the detail is missing; the schedule is checked before
					// the class, and the dialog stays open until both are chosen.
					if (entity != null) {
						if (TextUtils.isEmpty(summerCampTypeChooseActivity.getCampScheduleID())) {
							DebugUntil.createInstance().toastStr("请选择开营时间");
						}else if(TextUtils.isEmpty(summerCampTypeChooseActivity.getClassname())){
							DebugUntil.createInstance().toastStr("请选择开营班级");
						}else {
							Intent intent = new Intent();
							intent.setClass(context, OrderConfirmationActivity.class);
							intent.putExtra("entity", entity);
							intent.putExtra("campScheduleDate",summerCampTypeChooseActivity.getCampScheduleDate());
							intent.putExtra("campScheduleID", summerCampTypeChooseActivity.getCampScheduleID());
							intent.putExtra("classid", summerCampTypeChooseActivity.getClassId());
							intent.putExtra("classname", summerCampTypeChooseActivity.getClassname());
							startActivity(intent);
							// Dismissed only after the order screen has been started; the cancel
							// path just dismisses.
							summerCampTypeChooseActivity.dismiss();
						}
					}
				}
				@Override
				public void onCustomDialogCancelClick() {
					summerCampTypeChooseActivity.dismiss();
				}
			});
			summerCampTypeChooseActivity.show();
			break;
		}
	}
}

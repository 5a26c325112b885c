/*
 * Confirms and pays for enrollment in one camp activity. onCreate takes the schedule date and ID,
 * the class id and name, and the ActivityEntity from the intent. The first resume fetches the user
 * profile ("getUserProfile"), and bindData fills the form from the profile and the activity.
 * Tapping signUp disables it and posts "submitCampEnter". A reply with a non-empty campEnterID
 * goes through mhanler, which calls registerPay and opens the pay dialog. The balance, WeChat and
 * payCall(0) paths all end in paySuccess, which opens the success screen with the shown price and
 * the ID, then finishes.
 */
package com.app.ui.activity.summerCampActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.entity.ActivityEntity;
import com.app.entity.BaseInfoEntity;
import com.app.json.ActivityDetailsJson;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.order.CampusinnOrderPaySuccessActivity;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.AppUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.Gson;

import java.util.Map;

public class OrderConfirmationActivity extends MyBaseActivity implements
		OnClickListener {
	private Context context;
	private TextView txt_1;
	private TextView txt_2;
	private TextView txt_3;
	private TextView txt_4;
	private TextView txt_5;
	private TextView txt_6;
	private TextView txt_7;
	private TextView shoufei_txt;
	private TextView signUp;
	private EditText etxt_1;
	private EditText etxt_2;
	private EditText etxt_3;
	/**
	 * Makes the profile fetch run only on the first onResume of this instance.
	 */
	private boolean isFirst = true;
	private String campScheduleDate = "";
	private String campScheduleID = "";
	/**
	 * Sent as campClassID when submitting, while classname is only displayed, in txt_7.
	 */
	private String classid;
	private String classname;
	/**
	 * Base info from the profile reply; it fills the school, class, student and teacher views and
	 * pre-fills the contact and account fields.
	 */
	private BaseInfoEntity entity;
	private ActivityEntity activityEntity;
	/**
	 * Holds the last type picked in the pay dialog other than -1.
	 */
	private int mCurrentPayType;
	/**
	 * Set from the submit reply and sent to the success screen as campEnterID.
	 */
	private String bizId;
	/**
	 * Receives the new campEnterID from the submit reply. It opens the pay dialog with the
	 * activity's fee, the shown fee without its leading "￥", e.g. "￥120" sends "120". It keeps
	 * that ID as bizId for the success screen.
	 */
	Handler mhanler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			registerPay();
			showPayAlertDialog(SharedPreferencesUtil.getInstance().getToken(),
					"CAMPENTER",
					msg.obj.toString(),
					activityEntity.getEnterCharge(),
					"BALANCE");
			bizId = msg.obj.toString();
		};
	};
	/**
	 * Created lazily by showPayAlertDialog and reused on later calls.
	 */
	private AppConfirmPayDialog mAppConfirmPayDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		campScheduleDate = getIntent().getStringExtra("campScheduleDate");
		campScheduleID = getIntent().getStringExtra("campScheduleID");
		classid = getIntent().getStringExtra("classid");
		classname = getIntent().getStringExtra("classname");
		// The caller must put the ActivityEntity under "entity". getExtras() returns null when the
		// intent carries no extras at all.
		activityEntity = (ActivityEntity) getIntent().getExtras().getSerializable("entity");
		init();
	}

	@Override
	protected int getActivitylayout() {
		return R.layout.orderconfirmation_layout;
	}

	@Override
	protected String getTitleText() {
		return "订单确认";
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			getUserProfile();
			isFirst = false;
		}
	}

	@Override
	protected void init() {
		txt_1 = (TextView) findViewById(R.id.txt_1);
		txt_2 = (TextView) findViewById(R.id.txt_2);
		txt_3 = (TextView) findViewById(R.id.txt_3);
		txt_4 = (TextView) findViewById(R.id.txt_4);
		txt_5 = (TextView) findViewById(R.id.txt_5);
		txt_6 = (TextView) findViewById(R.id.txt_6);
		txt_7 = (TextView) findViewById(R.id.txt_7);
		etxt_1 = (EditText) findViewById(R.id.etxt_1);
		etxt_2 = (EditText) findViewById(R.id.etxt_2);
		etxt_3 = (EditText) findViewById(R.id.etxt_3);
		shoufei_txt = (TextView) findViewById(R.id.shoufei_txt);
		signUp = (TextView) findViewById(R.id.signUp);
		// signUp is the only view wired to onClick.
		signUp.setOnClickListener(this);
	}

	private void getUserProfile() {
		String strURL = "https://api.schoolapp.example/api/common.ashx";
		Response.Listener<String> listener = new Response.Listener<String>() {// 正确返回
					@Override
					public void onResponse(String response) {
						// getData().getBaseInfo() throws on a null data object. That exception,
						// like a parse failure, is caught, and the form then stays unfilled.
						try {
							LogUtils.d("获取活动开营时间=" + response);
							Gson gson = new Gson();
							ActivityDetailsJson jsonEntity = gson.fromJson(
									response, ActivityDetailsJson.class);
							if (jsonEntity.isSuccess()) {
								entity = jsonEntity.getData().getBaseInfo();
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
				map.put("action", "getUserProfile");
				AppUtils.printUrlWithParams(map);
				return map;
			}
		};
		stringRequest.setTag("getUserProfile");
		ThisAppApplication.getHttpQueues().cancelAll("getUserProfile");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}

	private void bindData() {
		// Binds only when both the profile and the passed activity exist; otherwise the fee text
		// stays empty, and the handler takes the fee from the activity itself.
		if (entity != null && activityEntity != null) {
			txt_1.setText(entity.getSchoolName());
			txt_2.setText(entity.getFullclassname());
			txt_3.setText(entity.getStudentName());
			txt_4.setText(entity.getTeacherName());
			txt_5.setText(activityEntity.getActivityName());
			txt_6.setText(campScheduleDate);
			etxt_1.setText(entity.getParentName());// 联系人
			etxt_2.setText(entity.getLoginName());// 账号
			txt_7.setText(classname);
			shoufei_txt.setText("￥"+activityEntity.getEnterCharge());
		}

	}

	/**
	 * 活动报名
	 */
	private void getMyCampEnterData() {
		String strURL = "https://api.schoolapp.example/api/common.ashx";
		Response.Listener<String> listener = new Response.Listener<String>() {// 正确返回
					@Override
					public void onResponse(String response) {
						try {
							LogUtils.d("获取订单详情=" + response);
							Gson gson = new Gson();
							ActivityDetailsJson jsonEntity = gson.fromJson(
									response, ActivityDetailsJson.class);
							// Both the success flag and a non-empty ID are needed. Otherwise no
							// pay dialog opens and only the button is re-enabled below.
							if (jsonEntity.isSuccess()
							&& !TextUtils.isEmpty(jsonEntity.getData().getCampEnterID())) {
								Message msg = mhanler.obtainMessage();
								msg.obj = jsonEntity.getData().getCampEnterID();
								msg.what = 0;
								mhanler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Runs after every reply, parsed or not, and undoes the
						// setClickable(false) from onClick so the user can submit again.
						signUp.setClickable(true);
					}
				};
		ErrorListener errorListener = new ErrorListener() {// 错误
					@Override
					public void onErrorResponse(VolleyError error) {
						signUp.setClickable(true);
						// With String.valueOf, a null error message shows as the text "null"
						// instead of throwing.
						Toast.makeText(getApplicationContext(),
								String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
					}
				};
		final int method = Request.Method.POST;
		StringRequest stringRequest = new StringRequest(method, strURL,
				listener, errorListener) {
			// Builds the submit form: the default params, the class and schedule IDs from the
			// intent, and the current text of the remark, contact and account fields.
			protected Map<String, String> getParams() {
				Map<String, String> map = AppUtils.getDefaultParams(context);
				map.put("action", "submitCampEnter");
				map.put("campClassID", classid);// 班级ID
				map.put("campScheduleID", campScheduleID);// 活动ID
				map.put("remark", etxt_3.getText().toString());// 备注
				map.put("contactPersonal", etxt_1.getText().toString());// 联系人
				map.put("contactMode", etxt_2.getText().toString());// 账号
				AppUtils.printUrlWithParams(map);
				return map;
			}
		};
		stringRequest.setTag("submitCampEnter");
		// Drops a still-pending earlier submit before queuing this one, and disabling the button
		// also keeps taps from stacking requests.
		ThisAppApplication.getHttpQueues().cancelAll("submitCampEnter");
		ThisAppApplication.getHttpQueues().add(stringRequest);
	}

	/**
	 * 支付提示框
	 */
	private void showPayAlertDialog(final String uid, final String bizCategory,
			final String bizID, String payMoney, String payMethods) {
		// The dialog, its callback, setBitId and setBizCategory are set up only on the first call.
		// The callback keeps the uid, bizID and bizCategory of that call, and later calls only
		// update the price and show the dialog again.
		if (mAppConfirmPayDialog == null) {
			mAppConfirmPayDialog = new AppConfirmPayDialog(this,
					R.style.shared_dialog);
			mAppConfirmPayDialog.setCancelable(false);
			mAppConfirmPayDialog
					.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {
						@Override
						public void call(int type) {
							// Type -1 counts as paid: payCall(0) runs paySuccess, which opens the
							// success screen and finishes, and then the dialog is dismissed.
							if (type == -1) {
								payCall(0);
								dismissPayDialog();
							} else {
								mCurrentPayType = type;
								// Only types below 4 send a payRequest, so type 4 or higher only
								// updates mCurrentPayType.
								if (mCurrentPayType < 4) {
									payRequest(uid, bizID, mCurrentPayType,
											bizCategory, null);
								}
							}
						}
					});
			mAppConfirmPayDialog.setBitId(bizID);
			mAppConfirmPayDialog.setBizCategory(8);
		}
		// The price is set on every show, so it always matches the fee passed in this time.
		mAppConfirmPayDialog.setPayPrice(payMoney);
		mAppConfirmPayDialog.show();
	}

	/**
	 * 余额支付
	 */
	@Override
	public void accountPaySuccess() {
		super.accountPaySuccess();
		paySuccess();
	}

	/**
	 * 微信支付
	 */
	@Override
	protected void weiXinPaySuccess() {
		super.weiXinPaySuccess();
		paySuccess();
	}

	@Override
	protected void onDestroy() {
		// unRegisterPay runs before super.onDestroy and matches the registerPay that mhanler
		// calls.
		unRegisterPay();
		super.onDestroy();
	}

	/**
	 *支付
	 */
	@Override
	public void payCall(int type) {
		// For type 0, paySuccess runs before super.payCall, and every other type goes only to the
		// base class.
		if (type == 0) {
			paySuccess();
		}
		super.payCall(type);
	}

	/**
	 * 支付成功操作页面跳转
	 */
	private void paySuccess() {
		dismissPayDialog();
		// Also closes the confirm dialog if it is still on screen, so no window is left attached
		// once the activity finishes.
		if (mAppConfirmPayDialog != null && mAppConfirmPayDialog.isShowing()) {
			mAppConfirmPayDialog.dismiss();
		}
		// The price sent on is the displayed fee text, so it includes the prefix, e.g. "￥120". If
		// bindData never ran, it is whatever text the layout holds.
		TextView price1 = (TextView) findView(R.id.shoufei_txt);
		Intent in = new Intent();
		in.putExtra("price", price1.getText().toString());
		in.putExtra("type", 3);
		in.putExtra("campEnterID", bizId);
		startMyActivity(in, CampusinnOrderPaySuccessActivity.class);
		// Finishing removes this screen, so Back from the success screen does not return to an
		// order that is already paid.
		finish();
	}

	/**
	 * 查询用户信息返回
	 */
	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		// The balance reaches the dialog only if the dialog already exists, and the bean is always
		// passed on to the base class.
		if (cal != null && cal.getBaseInfo() != null
				&& mAppConfirmPayDialog != null) {
			mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo()
					.getAccountBalance());
		}
		super.userInfoCall(cal);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.signUp:
			// The button stays disabled until the submit reply or its error re-enables it.
			signUp.setClickable(false);
			getMyCampEnterData();
			break;
		default:
			break;
		}
	}
}

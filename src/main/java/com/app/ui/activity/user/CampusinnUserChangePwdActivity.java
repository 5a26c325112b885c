/*
 * Changes the login password, or sets or changes the payment password, chosen by the intent's
 * "type" extra: 0 for login, 2 for setting the payment password, other values for changing it. The
 * user first asks for an SMS code for the stored user name, then submits the new password with
 * that code. requestData maps each step to an endpoint and a tag. A successful CHANGE logs the
 * user out through the application, updates local preferences and closes, while a successful CODE
 * starts a 60 second resend countdown.
 */
package com.app.ui.activity.user;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.user.UserBaseBean;
import com.app.bean.user.UserChangePasswdBean;
import com.app.bean.user.UserSendCodeRequest;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.easemob.EMCallBack;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/**
 * 用户修改密码
 */
public class CampusinnUserChangePwdActivity extends
		MyBaseActivity<BaseModel<?>> {
	private EditText mUname;
	private EditText mPwd1;
	private EditText mPwd2;
	private EditText mCode;
	private TextView mSendCode;

	@Override
	protected String getTitleText() {
		// Besides choosing the title, type 2 also reveals change_passwd_sm_id, so this getter
		// changes the view.
		if (getIntent().getIntExtra("type", 0) == 0) {
			return "修改登录密码";
		} else if (getIntent().getIntExtra("type", 0) == 2) {
			findViewById(R.id.change_passwd_sm_id).setVisibility(View.VISIBLE);
			return "设置支付密码";
		}
		return "修改支付密码";
	}

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_user_change_passwd_id;
	}

	/**
	 * False whenever no countdown is running; codeTimerCode applies it to the send button before
	 * setting it.
	 */
	private boolean isSendCode;
	private int mType;

	@Override
	protected void init() {
		mType = getIntent().getIntExtra("type", 0);
		mUname = (EditText) findView(R.id.change_passwd_name_id);
		mPwd1 = (EditText) findView(R.id.change_passwd_new_id);
		mPwd2 = (EditText) findView(R.id.change_new_passwd_2_id);
		mCode = (EditText) findView(R.id.change_passwd_code_id);
		mSendCode = (TextView) findView(R.id.change_passwd_send_id);
		// Prefilled with the stored user name, which every request below sends as the mobile.
		mUname.setText(SharedPreferencesUtil.getInstance().getUserName());
		if (mType == 2) {
		    TextView txt1= (TextView) findView(R.id.txt_1);
            TextView txt2= (TextView) findView(R.id.txt_2);
            txt1.setText("输入支付密码");
            txt2.setText("确认支付密码");
            mPwd1.setHint("请输入支付密码");
            mPwd2.setHint("请确认支付密码");
        }
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.change_passwd_send_id:
			// A code request only needs the two password fields to match, and two empty fields
			// match each other and pass.
			if (!mPwd1.getText().toString()
					.equals(mPwd2.getText().toString())) {
				DebugUntil.createInstance().toastStr("两次密码不相符，请重新输入!");
				return;
			}
			UserSendCodeRequest bean = new UserSendCodeRequest();
			bean.setMobile(mUname.getText().toString());
			bean.setUid(SharedPreferencesUtil.getInstance().getToken());
			// Only type 0 asks for a login-password code; types 1 and 2 both use the
			// payment-password code.
			if (mType == 0) {
				bean.setType("modifyLoginPassword");
			} else {
				bean.setType("modifyPaymentPassword");
			}
			requestData(bean, 1);
			break;
		case R.id.change_passwd_click_id:
			String username = mUname.getText().toString();
			String passwd1 = mPwd1.getText().toString();
			String passwd2 = mPwd2.getText().toString();
			String code = mCode.getText().toString();
			String tishi1 = "请输入新密码!";
			String tishi2 = "请再次输入新密码!";
			if (mType==2) {
			    tishi1 = "请输入支付密码";
                tishi2 = "请输入确认支付密码";
            }
			if (StringUtil.isEmptyString(passwd1)) {
				DebugUntil.createInstance().toastStr(tishi1);
				return;
			}
			if (StringUtil.isEmptyString(passwd2)) {
				DebugUntil.createInstance().toastStr(tishi2);
				return;
			}
			if (!passwd1.equals(passwd2)) {
				DebugUntil.createInstance().toastStr("两次密码不相符，请重新输入!");
				return;
			}
			if (StringUtil.isEmptyString(code)) {
				DebugUntil.createInstance().toastStr("请输入验证码!");
				return;
			}
			UserChangePasswdBean bean2 = new UserChangePasswdBean();
			bean2.setNewPassword(passwd1);
			bean2.setMcode(code);
			bean2.setMobile(username);
			// Types 1 and 2 both go to modifyPaymentPassword; any other type sends nothing.
			if (mType == 0) {
			    requestData(bean2, 0);
            }else  if (mType == 1) {
            	 requestData(bean2, 2);
			}else if (mType == 2) {
			    requestData(bean2, 2);
			}
			break;
		}
		super.click(v);
	}

	/**
	 * Sets bean as the request body; type 0 submits modifyLoginPassword and type 2 submits
	 * modifyPaymentPassword, both tagged CHANGE, while type 1 asks getMcode under tag CODE.
	 */
	private void requestData(UserBaseBean bean, int type) {
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool();
			mHttpRequestTool.setHttpCallBackUi(this);
            mTypeToken = (TypeToken) new TypeToken<BaseModel<?>>() {};
		}
		mHttpRequestTool.setBodyData(bean);
		if (type == 0) {
			mHttpRequestTool.cloneRequest(1,
					"https://api.shop.example/api/common.ashx?action=modifyLoginPassword",
					mTypeToken, "CHANGE");
		} else if (type == 1) {
			mHttpRequestTool.cloneRequest(1,
					"https://api.shop.example/api/common.ashx?action=getMcode",
					mTypeToken, "CODE");
		}else if (type==2) {
			mHttpRequestTool.cloneRequest(1,
					"https://api.shop.example/api/common.ashx?action=modifyPaymentPassword",
					mTypeToken, "CHANGE");
		}
		super.requestData();
	}

	@Override
	public void success(BaseModel<?> data) {
	    super.success(data);
	    // Every successful CHANGE, a payment password included, logs out through the application
	    // with an EMCallBack; only onSuccess updates the two static login flags.
	    if (data.getStatus() && "CHANGE".equals(mRequestType)) {
	    ThisAppApplication.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                ThisAppApplication.mLoginHX = false;
                ThisAppApplication.isConflict = true;
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {

            }

        });
	    }
		// The server message is shown for both outcomes, before the result is acted on.
		DebugUntil.createInstance().toastStr(data.getStext());
		if (data.getStatus()) {
			if (mRequestType.equals("CHANGE")) {
			    // Type 2 records that a payment password now exists, type 0 stores the new login
			    // password locally, and type 1 changes neither.
			    if (mType == 2) {
                    SharedPreferencesUtil.getInstance().setUserIsSetPwd(true);
                }
			    else if (mType == 0) {
			        SharedPreferencesUtil.getInstance().setPasswd(mPwd1.getText().toString());
                }
				finish();
			}
			if (mRequestType.equals("CODE")) {
				codeTimerCode();
			}
		}
	}

	private void codeTimerCode() {
		// With isSendCode false at call time the button is disabled for the 60 seconds; onFinish
		// re-enables it and resets the flag.
		mSendCode.setEnabled(isSendCode);
		isSendCode = true;
		new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division, so 5400 ms remaining shows "5s重发".
				mSendCode.setText(millisUntilFinished / 1000 + "s重发");
			}

			@Override
			public void onFinish() {
				mSendCode.setEnabled(true);
				isSendCode = false;
				mSendCode.setText("获取验证码");
			}
		}.start();
	}

}

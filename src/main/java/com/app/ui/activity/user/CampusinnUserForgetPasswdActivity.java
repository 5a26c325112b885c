/*
 * Runs a two-step password reset. Step one takes a phone number and an image captcha that is drawn
 * and checked on the device, then asks the server to send an SMS code. When the send succeeds, the
 * first panel animates out, the second panel shows the masked phone number, and the resend link is
 * locked for a 60-second countdown. Step two submits the SMS code and a new password of at least
 * six characters, and the activity closes on success. Both requests share one HttpRequestTool and
 * this activity's callbacks, and success and failed use the request tag ("CODE" or "FORGET") to
 * tell which reply arrived.
 */
package com.app.ui.activity.user;

import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.user.UserBaseBean;
import com.app.bean.user.UserForgetRequestBean;
import com.app.bean.user.UserSendCodeRequest;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppConfig;
import com.app.utils.Code;
import com.app.utils.DebugUntil;
import com.app.utils.ObjectAnimationUtils;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/**
 * 忘记密码
 */
public class CampusinnUserForgetPasswdActivity extends
		MyBaseActivity<BaseModel<?>> {

	/**
	 * Step panels: changeView only switches mRoot1 and mRoot2.
	 */
	private LinearLayout mRoot1, mRoot2, mRoot3;
	private ImageView mCodeImage;
	/**
	 * Step two reads the new password from mRepwd, not from mPw1 or mPw2.
	 */
	private EditText mUname, mCode, mCode2, mPw1, mPw2, mRepwd;
	private TextView mSendCode;

	/**
	 * Toggles whether the text in mRepwd is shown or masked.
	 */
	private CheckBox mCb;

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_forget_passwd_layout;
	}

	@Override
	protected String getTitleText() {
		return "忘记密码";
	}

	@Override
	protected void init() {
		mRepwd=(EditText) findViewById(R.id.forget_passwd_czmm_edit_id);
		mCb=(CheckBox) findViewById(R.id.check_pwd);
		mRoot1 = (LinearLayout) findView(R.id.forget_passwd_root_1);
		mRoot2 = (LinearLayout) findView(R.id.forget_passwd_root_2);
		mRoot3 = (LinearLayout) findView(R.id.forget_passwd_root_3);
		mCodeImage = (ImageView) findView(R.id.forget_passwd_yzm_img_id);
		mUname = (EditText) findView(R.id.forget_passwd_name_id);
		mCode = (EditText) findView(R.id.forget_passwd_yzm_edit_id);
		mCode2 = (EditText) findView(R.id.forget_passwd_dxyzm_edit_id);
		mPw1 = (EditText) findView(R.id.forget_passwd_mm_1);
		mPw2 = (EditText) findView(R.id.forget_passwd_mm_2);
		mSendCode = (TextView) findView(R.id.forget_passwd_send_code_id);
		// A captcha is drawn on start so that step one has a code to compare against.
		changeImageCode();
		//显示密码
		mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked shows plain text with one icon, and unchecked masks the text and swaps
				// the icon back.
				if(mCb.isChecked()){
	            	mRepwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	            	mCb.setButtonDrawable(R.drawable.showpwd_3);
	                }
	                 else{
	            	mRepwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
	            	mCb.setButtonDrawable(R.drawable.showpwd_1);
	                }
	            mRepwd.postInvalidate();           
	            //切换后将EditText光标置于末尾  
	            CharSequence charseq=mRepwd.getText();  
	            if(charseq instanceof Spannable){  
	            	Spannable spanText = (Spannable)charseq;  
	            	Selection.setSelection(spanText, charseq.length());   
	            }
			}

		});
	}

	/**
	 * 刷新验证码
	 */
	private void changeImageCode() {
		// The bitmap size comes from two dimension resources and is set before every draw. The
		// value checked in click is whatever Code holds after the latest draw.
		Code.getInstance().setBitMapHw(
				getResources().getDimensionPixelSize(R.dimen.space_100),
				getResources().getDimensionPixelSize(R.dimen.space_35));
		mCodeImage.setImageBitmap(Code.getInstance().createBitmap());
	}

	private void changeView(int type) {
		// Only type 0 is handled; it runs the animations and then fixes the final visibility. Any
		// other value does nothing.
		if (type == 0) {
			ObjectAnimationUtils.goodsSortVisable(mRoot2);
			ObjectAnimationUtils.viewLeftGone(mRoot1);
			mRoot2.setVisibility(View.VISIBLE);
			mRoot1.setVisibility(View.GONE);
		}
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.forget_passwd_yzm_img_change_id:// 刷新验证码
			changeImageCode();
			break;
		case R.id.forget_passwd_xyb1_id:// 下一步
			String st1 = mUname.getText().toString();
			String code = mCode.getText().toString();
			if (StringUtil.isEmptyString(st1)) {
				DebugUntil.createInstance().toastStr("请输入手机号");
				return;
			}
			if (StringUtil.isEmptyString(code)) {
				DebugUntil.createInstance().toastStr("请输入验证码");
				return;
			}
			String co = Code.getInstance().getCode();
			// Only the typed text is lower-cased, so "AbC" becomes "abc" and matches only a stored
			// code of "abc".
			if (!code.toLowerCase().equals(co)) {
				DebugUntil.createInstance().toastStr("验证码错误，请重新输入！");
				return;
			}
			sendCode();
			break;
		case R.id.forget_passwd_send_code_id:// 重新发送验证码
			// Resending skips the captcha check and reuses the phone number from step one.
			sendCode();
			break;
		case R.id.forget_passwd_xyb2_id:// 下一步
			String ss1 = mCode2.getText().toString();
			if (StringUtil.isEmptyString(ss1)) {
				DebugUntil.createInstance().toastStr("请输入验证码");
				return;
			}
			String repwd = mRepwd.getText().toString();
			if (StringUtil.isEmptyString(repwd)) {
				DebugUntil.createInstance().toastStr("请输入新密码");
				return;
			}
			// Length is counted in characters, so "12345" is rejected and "123456" passes.
			if (repwd.length() < 6) {
				DebugUntil.createInstance().toastStr("密码长度不得少于6位数");
				return;
			}
			UserForgetRequestBean bean = new UserForgetRequestBean();
			bean.setNewPassword(repwd);
			bean.setMcode(ss1);
			// The phone number is read again from the step-one field, which keeps its text while
			// the panel is hidden.
			bean.setMobile(mUname.getText().toString());
			requestData(bean, 0);
			break;
		}
		// Runs after every handled case except the validation branches that return early.
		super.click(v);
	}

	private void sendCode() {
		UserSendCodeRequest scode = new UserSendCodeRequest();
		scode.setMobile(mUname.getText().toString());
		scode.setType("forgotLoginPassword");
		requestData(scode, 1);
	}

	/**
	 * Type 1 posts to getMcode with the tag "CODE", and any other type posts to forgotPassword
	 * with the tag "FORGET". The shared tool is built once, and its body is replaced on each call.
	 */
	private void requestData(UserBaseBean bean, int type) {
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<?>>();
			mTypeToken = new TypeToken<BaseModel<?>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.setBodyData(bean);
		if (type == 1) {
			mHttpRequestTool.cloneRequest(1, "https://api.campus.example/api/common.ashx?action=getMcode", mTypeToken,
					"CODE");
		} else {
			mHttpRequestTool.cloneRequest(1, "https://api.campus.example/api/common.ashx?action=forgotPassword",
					mTypeToken, "FORGET");
		}
		super.requestData();
	}

	@Override
	public void success(BaseModel<?> data) {
		super.success(data);
		if (data != null) {
			// mRequestType is compared with the tag passed to cloneRequest, so it selects the
			// branch for the reply that arrived.
			if (mRequestType.equals("CODE")) {
				TextView txt = (TextView) findView(R.id.forget_passwd_send_code_txt_id);
				// When the send fails, the first panel stays visible and the server's message is
				// shown so the user can try again.
				if (!data.getStatus()) {
					txt.setText("验证码发送失败，请点击重新发送！");
					DebugUntil.createInstance().toastStr(data.getStext());
				} else {
					changeView(0);
					txt.setText(String
							.format(getResources().getString(
									R.string.forget_passwd_txt_id), AppConfig
									.phoneAddString(mUname.getText()
											.toString(), 3, 4, 4)));
					// The countdown starts only after a successful send.
					codeTimerCode();
					DebugUntil.createInstance().toastStr(data.getStext());
				}
			} else if (mRequestType.equals("FORGET")) {
				if (!data.getStatus()) {
					DebugUntil.createInstance().toastStr(data.getStext());
				} else {
					DebugUntil.createInstance().toastStr(data.getStext());
					// The activity closes only when the server reports success; otherwise the
					// message is shown and the form stays open.
					finish();
				}
			}
		}
	}

	@Override
	public void failed(VolleyError error) {
		// Only a failed code request changes the prompt text. A failed reset request gets just the
		// base handling.
		if (mRequestType.equals("CODE")) {
			((TextView) findView(R.id.forget_passwd_send_code_txt_id))
					.setText("验证码发送失败，请点击重新发送！");
		}
		super.failed(error);
	}

	/**
	 * 重发验证码倒计时
	 */
	private void codeTimerCode() {
		// The link is disabled for 60 seconds and updated every second. The seconds are truncated,
		// so 42500 ms remaining shows "42s重发".
		mSendCode.setEnabled(false);
		CountDownTimer timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mSendCode.setText(millisUntilFinished / 1000 + "s重发");
			}

			@Override
			public void onFinish() {
				mSendCode.setEnabled(true);
				mSendCode.setText("重新发送验证码");
			}
		};
		timer.start();

	}
}

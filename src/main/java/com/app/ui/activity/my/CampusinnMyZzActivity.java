/*
 * Transfers money to another account. Tapping the send-code view posts a getMcode request for the
 * stored user name. The confirm view validates the inputs and posts submitAccountTransferRecord.
 * Both requests share one lazily built HttpRequestTool. success toasts the server text and, going
 * by the request tag, either starts a 60-second resend countdown after a code was sent or closes
 * the screen after a transfer. The amount field is reformatted while typing to at most five
 * integer digits and two decimals.
 */
package com.app.ui.activity.my;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.bean.BaseModel;
import com.app.bean.user.UserAccountTransferRecordRequest;
import com.app.bean.user.UserBaseBean;
import com.app.bean.user.UserSendCodeRequest;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/***
 * 转账
 * 
 */
public class CampusinnMyZzActivity extends MyBaseActivity<BaseModel<?>> {

	private EditText mEdit1;
	private EditText mEdit2;
	private EditText mEdit3;
	private EditText mEdit4;
	private EditText mEdit5;

	/**
	 * Transfer note, the only input allowed to be empty; it is sent as typed.
	 */
	private EditText mEdit6;

	private TextView mCode;

	/**
	 * Set while a code countdown is running and reset by its onFinish.
	 */
	private boolean isSendCode;

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_my_zz_layout;
	}

	@Override
	protected String getTitleText() {
		return "转账";
	}

	@Override
	protected void init() {
		mEdit1 = (EditText) findView(R.id.my_zz_edit_1_id);
		mEdit2 = (EditText) findView(R.id.my_zz_edit_2_id);
		mEdit3 = (EditText) findView(R.id.my_zz_edit_3_id);
		mEdit4 = (EditText) findView(R.id.my_zz_edit_4_id);
		mEdit5 = (EditText) findView(R.id.my_zz_edit_5_id);
		mEdit6 = (EditText) findView(R.id.my_zz_edit_6_id);
		mCode = (TextView) findView(R.id.my_zz_send_code_id);
		setEditTextInputNum();
	}

	/**
	 * Cursor position in the amount field, taken before any setText so the trimming below can use
	 * it.
	 */
	public int location = -1;// 用于光标处插入或删除字符时使用

	private void setEditTextInputNum() {
		// Each setText inside onTextChanged fires the watcher again. The repeated call sees
		// already corrected text and makes no further change.
		mEdit3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				location = mEdit3.getSelectionStart(); // 记录光标位置
				// Example: "12.345" has three digits after the point (6 - 1 - 2), so it is cut to
				// "12.34". A point past index 5 means six or more integer digits, which the next
				// block shortens by one.
				if (s.toString().contains(".")) {
					// 只允许输入到小数点后2位
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						mEdit3.setText(s);
						mEdit3.setSelection(s.length());
					}
					// 限制小数点前不能超过5位
					if (s.toString().indexOf(".") > 5) {
						// 删除光标前的字符，构成新的字符串
						String str1 = s.toString();
						// Example: in "123456.1" with the cursor at 6, the character at index 5 is
						// dropped, giving "12345.1". A cursor outside the integer part (0 after
						// setText, or past the point after a paste) drops the digit before the point.
						int cut = location > 0 && location <= str1.indexOf(".") ? location : str1.indexOf(".");
						s = str1.substring(0, cut - 1)
								+ str1.substring(cut);
						Toast.makeText(getApplicationContext(),
								"光标的位置：" + location, Toast.LENGTH_SHORT).show();
						mEdit3.setText(s);
						mEdit3.setSelection(mEdit3.getText().toString().length());
					}
				} else {
					// 限制整数部分到5位数
					if (s.toString().length() > 5) {
						// Without a point, "123456" becomes "12345" and the cursor moves to the
						// end.
						s = s.toString().subSequence(0, 5);
						mEdit3.setText(s);
						mEdit3.setSelection(s.length());
					}
				}
				// 第一个字符为 . 前自动加上0
				if (s.toString().trim().substring(0).equals(".")) {
					// Only a lone "." matches, so "." becomes "0." with the cursor after the
					// point.
					s = "0" + s;
					mEdit3.setText(s);
					mEdit3.setSelection(2);
				}
				// 去掉整数部分的前置0；连续输入两个0时多余的0直接过滤，只保留一个
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					// "05" is cut back to "0", dropping the new digit, while "0.5" is kept because
					// its second character is the point.
					if (!s.toString().substring(1, 2).equals(".")) {
						mEdit3.setText(s.subSequence(0, 1));
						mEdit3.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable edt) {
			}
		});
	}

	protected void requestData(int type, UserBaseBean bean) {
		// One tool and type token serve both requests. Type 0 sends the code request tagged
		// "CODE"; any other type sends the transfer tagged "submitAccountTransferRecord".
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<?>>();
			mTypeToken = new TypeToken<BaseModel<?>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}

		mHttpRequestTool.setBodyData(bean);

		if (type == 0) {
			mHttpRequestTool
					.cloneRequest(1,
							"https://api.service.example/api/common.ashx?action=getMcode",
							mTypeToken, "CODE");
		}

		else {
			mHttpRequestTool
					.cloneRequest(
							1,
							"https://api.service.example/api/common.ashx?action=submitAccountTransferRecord",
							mTypeToken, "submitAccountTransferRecord");
		}

		super.requestData();
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.my_zz_send_code_id:
			UserSendCodeRequest bean = new UserSendCodeRequest();
			bean.setType("accountTransfer");
			// The stored user name is sent as the mobile number that receives the code.
			bean.setMobile(SharedPreferencesUtil.getInstance().getUserName());
			requestData(0, bean);
			break;
		case R.id.my_zz_comfirn_click_id:
			final String st1 = mEdit1.getText().toString();
			final String st2 = mEdit2.getText().toString();
			final String st3 = mEdit3.getText().toString();
			final String st4 = mEdit4.getText().toString();
			final String st5 = mEdit5.getText().toString();
			final String st6 = mEdit6.getText().toString();
			// Checks run in field order and stop at the first failure with a toast; the amount is
			// sent as the typed string.
			if (StringUtil.isEmptyString(st1)) {
				DebugUntil.createInstance().toastStr("请输入对方账号！");
				return;
			}
			if (StringUtil.isEmptyString(st2)) {
				DebugUntil.createInstance().toastStr("请输入对方手机号！");
				return;
			}

			if (!StringUtil.isPhoneNum(st2)) {
				DebugUntil.createInstance().toastStr("手机格式输入错误！");
				return;
			}

			if (StringUtil.isEmptyString(st3)) {
				DebugUntil.createInstance().toastStr("请输入转账金额！");
				return;
			}

			if (StringUtil.isEmptyString(st4)) {
				DebugUntil.createInstance().toastStr("请输入验证码！");
				return;
			}
			if (StringUtil.isEmptyString(st5)) {
				DebugUntil.createInstance().toastStr("请输入支付密码！");
				return;
			}

			final UserAccountTransferRecordRequest request = new UserAccountTransferRecordRequest();

			request.setTargetAccountName(st1);
			request.setTargetAccountMobile(st2);
			request.setTransferMoney(st3);
			request.setMcode(st4);
			request.setPaymentPassword(st5);
			request.setTransferExplain(st6);
			request.setUid(SharedPreferencesUtil.getInstance().getUserId());

			requestData(1, request);
			break;
		default:
			break;
		}
		super.click(v);
	}

	@Override
	public void success(BaseModel<?> data) {
		// The server message is toasted for every response, before the base handler runs.
		DebugUntil.createInstance().toastStr(data.getStext());
		super.success(data);

		// The branch keys on mRequestType equalling "CODE", the tag the code request passes. A
		// false status leaves the screen open in both branches.
		if (mRequestType.equals("CODE")) {
			if (data.getStatus()) {
				codeTimerCode();
			}
		} else {
			if (data.getStatus()) {
				finish();
			}
		}
	}

	private void codeTimerCode() {
		// isSendCode is false for the first code, so the view is disabled during the countdown;
		// onFinish re-enables it and resets the flag.
		mCode.setEnabled(isSendCode);
		isSendCode = true;
		// 60000 ms counted in 1000 ms ticks; a tick with 45500 ms left shows "45s重发".
		new CountDownTimer(60000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				mCode.setText(millisUntilFinished / 1000 + "s重发");
			}

			@Override
			public void onFinish() {
				mCode.setEnabled(true);
				isSendCode = false;
				mCode.setText("获取验证码");
			}
		}.start();
	}

}

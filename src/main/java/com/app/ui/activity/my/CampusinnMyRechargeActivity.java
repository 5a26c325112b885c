/*
 * Lets the user top up the account. An amount is taken from one of eight preset radio buttons or
 * from a free field, then posted to submitAccountChargingRecord. The record id returned in success
 * opens the pay dialog, and choosing a pay type there calls payRequest with that id and business
 * category 5. Pay callbacks close the screen when payment succeeds. registerPay in init is paired
 * with unRegisterPay in onDestroy.
 */
package com.app.ui.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.app.bean.BaseModel;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.bean.user.UserRechargeReqBean;
import com.app.bean.user.UserRechargeResultBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/***
 * 帐户充值
 * 
 */
public class CampusinnMyRechargeActivity extends
		MyBaseActivity<BaseModel<UserRechargeResultBean>> implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private EditText mEditTextNumber;
	/**
	 * Parallel to id: the index returned by getCheckPrice picks the amount here, so the fifth
	 * button gives "100".
	 */
	private String[] mSelectValue = new String[] { "10", "20", "30", "50",
			"100", "200", "300", "500" };
	private int[] id = new int[] { R.id.radioMale1, R.id.radioMale2,
			R.id.radioMale3, R.id.radioMale4, R.id.radioMale5, R.id.radioMale6,
			R.id.radioMale7, R.id.radioMale8 };

	/**
	 * Record id from the latest successful submission; the dialog callback reads it when a pay
	 * type is picked.
	 */
	private String mPayId;

	// 支付的对话框
	private AppConfirmPayDialog mAppConfirmPayDialog;
	/**
	 * Pay type last chosen in the dialog and passed on to payRequest.
	 */
	private int mCurrentPayType;

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_my_recharge_layout;
	}

	@Override
	protected String getTitleText() {
		return "账户充值";
	}

	@Override
	protected void init() {
		registerPay();
		findViewById(R.id.account_recharge_submit).setOnClickListener(this);
		findViewById(R.id.app_title_right_root).setOnClickListener(this);
		mEditTextNumber = (EditText) findView(R.id.radioMale9);
		mEditTextNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the free field unchecks every preset, and onCheckedChanged clears the
				// field's focus when a preset is checked, so the two inputs normally exclude each
				// other.
				if (hasFocus) {
					int length = id.length;
					for (int i = 0; i < length; i++) {
						RadioButton btn = (RadioButton) findViewById(id[i]);
						btn.setChecked(false);
					}
				}
				// The field is emptied on every focus change, gained or lost.
				mEditTextNumber.setText("");
			}
		});
		setCheched();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_title_right_root:
			startMyActivity(CampusinnMyAccountInfoActivity.class);
			break;
		case R.id.account_recharge_submit:
			String cu = mEditTextNumber.getText().toString();
			int select = getCheckPrice();
			// A request goes out only if a preset is checked or the typed text is non-empty;
			// otherwise a toast asks for an amount.
			if (select == -1) {
				if (StringUtil.isEmptyString(cu)) {
					DebugUntil.createInstance().toastStr("请选择金额！");
					return;
				}
			}
			UserRechargeReqBean bean = new UserRechargeReqBean();
			if (!StringUtil.isEmptyString(cu)) {
				bean.setChargingMoney(cu);
			}
			// The preset is applied after the typed text, so it wins: typed "15" with the "20"
			// button checked sends "20".
			if (select != -1) {
				bean.setChargingMoney(mSelectValue[select]);
			}
			bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
			requestData(bean);
			break;
		default:
			break;
		}
	}

	protected void requestData(UserRechargeReqBean bean) {
		// The tool and type token are built once and reused for later submissions; only the body
		// changes per call.
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<UserRechargeResultBean>>();
			mTypeToken = new TypeToken<BaseModel<UserRechargeResultBean>>() {};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.setBodyData(bean);
		mHttpRequestTool
				.cloneRequest(
						1,
						"https://api.service.example/api/common.ashx?action=submitAccountChargingRecord",
						mTypeToken, "submitAccountChargingRecord");
		super.requestData();
	}

	@Override
	public void success(BaseModel<UserRechargeResultBean> data) {
		if (data != null) {
			mPayId = data.getData().getAccountChargingRecordID();
			showPayAlertDialog();
		}
		super.success(data);
	}

	private void setCheched()
	{
		int length = id.length;
		for (int i = 0; i < length; i++) {
			RadioButton btn = (RadioButton) findViewById(id[i]);
			btn.setOnCheckedChangeListener(this);
		}
	}

	private int getCheckPrice()
	{

		int length = id.length;
		for (int i = 0; i < length; i++) {
			RadioButton btn = (RadioButton) findViewById(id[i]);
			if (btn.isChecked()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			mEditTextNumber.clearFocus();
		}
	}

	// 弹出支付对话框
	private void showPayAlertDialog() {
		// The dialog is built once and later calls just show it again; its callback reads mPayId
		// at the moment a pay type is picked.
		if (mAppConfirmPayDialog == null) {
			mAppConfirmPayDialog = new AppConfirmPayDialog(this,
					R.style.shared_dialog);
			mAppConfirmPayDialog.setmType(1);
			mAppConfirmPayDialog
					.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {

						@Override
						public void call(int i) {
							mCurrentPayType = i;
							payRequest(mPayId, 5, mCurrentPayType, null);
						}
					});
			mAppConfirmPayDialog.setBitId(mPayId);
			mAppConfirmPayDialog.setBizCategory(5);

		}
		mAppConfirmPayDialog.show();
	}

	@Override
	public void accountPaySuccess() {
		// Refreshes the dialog's account view after an account-balance payment, before the base
		// handling.
		mAppConfirmPayDialog.changePayAccountView();
		super.accountPaySuccess();
	}

	@Override
	public void payCall(int num) {
		// A result code of 0 closes the screen; every code still reaches the base handler.
		if (num == 0) {
			finish();
		}
		super.payCall(num);
	}

	@Override
	protected void weiXinPaySuccess() {
		// The base method is not called here; the screen sends weiXinNotify and closes.
		weiXinNotify();
		finish();
	}

	@Override
	protected void onDestroy() {
		unRegisterPay();
		super.onDestroy();
	}
	
	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		if (cal != null && cal.getBaseInfo() != null) {
			// 更新支付界面账户余额
			if (mAppConfirmPayDialog != null) {
				mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
			}
		}
		super.userInfoCall(cal);
	}

}

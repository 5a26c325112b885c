/*
 * Collects a phone number, a carrier and a top-up amount, submits a mobile charging record, then
 * opens a payment dialog for the record ID the server returns. init starts a separate request that
 * fills and shows the carrier radio buttons; each button's tag later becomes the carrier sent on
 * submit. The eight preset amount buttons and the free-amount field exclude each other: focusing
 * the field unchecks every preset, and checking a preset clears the field. After submit, success
 * stores mPayId and shows the dialog, whose choice calls payRequest with category 4; the payment
 * callbacks then finish the activity.
 */
package com.app.ui.activity.fee;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.fee.CampusinnFreeObectBean;
import com.app.bean.fee.CitySubitemsBean;
import com.app.bean.fee.request.FreeRequestTelRechargeBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.RongDivisionEditText;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 手机充值
 */
public class CampusinnFeeTellMainActivity extends
		MyBaseActivity<BaseModel<FreeRequestTelRechargeBean>> implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private EditText mEditTextNumber;
	private RongDivisionEditText mEditTextTel;
	private TextView mRemarkText;
	private AppConfirmPayDialog mAppConfirmPayDialog;
	/**
	 * Preset amounts, indexed in step with the radio IDs in id; getCheckPrice's index picks from
	 * here, so both arrays must keep the same order and length (eight).
	 */
	private String[] mSelectValue = { "10", "20", "30", "50", "100", "200",
			"300", "500" };
	/**
	 * Record ID from the submit response; read by the pay dialog and by payRequest when a payment
	 * type is chosen.
	 */
	private String mPayId;
	private int mCurrentPayType;
	/**
	 * Amount shown in the pay dialog, taken from the checked preset or else from the typed text.
	 */
	private String money;
	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_fee_tell_main_layout;
	}

	@Override
	protected String getTitleText() {
		return "手机充值";
	}

	@Override
	protected void init() {
		findViewById(R.id.fee_submit).setOnClickListener(this);
		findViewById(R.id.app_title_right_root).setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.app_title_right_id);
		mEditTextNumber = (EditText) findView(R.id.radioMale9);
		mEditTextTel = (RongDivisionEditText) findView(R.id.fee_tel_num_id);
		mRemarkText = (TextView) findView(R.id.fee_tell_remark_txt_yd);
		tv.setText("缴费记录");
		getFreeModel();
		mEditTextNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only gaining focus matters: it unchecks all eight presets so the typed amount is
				// the only amount source.
				if (hasFocus) {
					int size = id.length;
					for (int i = 0; i < size; i++) {
						((RadioButton) findViewById(id[i])).setChecked(false);
					}
				}
			}
		});
		mEditTextNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every change; num's own setText calls fire this watcher again with the
				// corrected text.
				num(s);
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		setCheched();
		// The notice comes from the shared config bean; if it or its text is missing, the remark
		// view is hidden.
		if(AppConfig.mAppSharedBean != null && AppConfig.mAppSharedBean.getText() != null){
			mRemarkText.setText(AppConfig.mAppSharedBean.getText().getMobileChargingNotice());
		}else{
			mRemarkText.setVisibility(View.GONE);
		}
		
		// Paired with unRegisterPay in onDestroy.
		registerPay();
	}
	private int location = 0;
    /**
     * Keeps the typed amount to at most five integer digits and two decimals and normalises a
     * leading "." or "0". For example, "12.345" gives num1 = 6 - 1 - 2 = 3, so the text becomes
     * "12.34"; "123456" becomes "12345"; "." becomes "0."; "05" becomes "0", while "0.5" is kept.
     */
    private void num(CharSequence s) {

        // editText 光标的位置
        location = mEditTextNumber.getSelectionStart();
        if (s.toString().contains(".")) {
            // 小数点后的位数
            int num1 = s.length() - 1 - s.toString().indexOf(".");
            if (num1 > 2) {
                // 截取小数后0-2位
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                // 重新赋值给editText
                mEditTextNumber.setText(s);
                // 重新设置光标
                mEditTextNumber.setSelection(s.length());
            }
            // 整数部分超过5位时去掉光标前刚输入的字符
            if (s.toString().indexOf(".") > 5) {
                String num4 = s.toString();
                // Removes the character left of the cursor. For example, "123456.7" with the
                // cursor after the 6 (location 6) becomes "12345" + ".7" = "12345.7".
                s = num4.substring(0, location - 1)
                        + num4.substring(location);
                // 重新赋值给editText
                mEditTextNumber.setText(s);
                // 重新设置光标
                mEditTextNumber.setSelection(s.length());
            }
        } else {
            // 没有小数点时整数部分最多5位
            if (s.toString().length() > 5) {
                s = s.toString().subSequence(0, 5);
                mEditTextNumber.setText(s);
                mEditTextNumber.setSelection(s.length());
            }
        }
        // 只输入"."时在前面补0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mEditTextNumber.setText(s);
            mEditTextNumber.setSelection(2);
        }
        // 用户输入的第一个字符是否为字符0
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            CharSequence num6;
            // 判断用户输入的第二个字符是否为点
            if (!s.toString().substring(1, 2).equals(".")) {
                // 不是点就只保留开头的0
                num6 = s.subSequence(0, 1);
                mEditTextNumber.setText(num6);
                mEditTextNumber.setSelection(1);
                return;
            }
        }

    
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fee_submit:
			// A carrier must be chosen first; these three buttons are labelled and tagged by
			// getFreeModel.
			RadioButton r1 = (RadioButton) findViewById(mMobleType[0]);
			RadioButton r2 = (RadioButton) findViewById(mMobleType[1]);
			RadioButton r3 = (RadioButton) findViewById(mMobleType[2]);
			if (r1.isChecked() || r2.isChecked() || r3.isChecked()) {
				// 判断手机号
				String cu = mEditTextNumber.getText().toString();
				String tel = mEditTextTel.getContent();
				Log.i("TAGGG", tel);
				if (StringUtil.isEmptyString(tel)) {
					DebugUntil.createInstance().toastStr("请输入手机号！");
					return;
				}
				
				// -1 means no preset is checked, so the typed amount must be non-empty.
				int select = getCheckPrice();
				if(select == -1&&StringUtil.isEmptyString(cu)){
					DebugUntil.createInstance().toastStr("请选择金额！");
					return;
				}
				
				
				FreeRequestTelRechargeBean bean = new FreeRequestTelRechargeBean();
				if(!StringUtil.isEmptyString(cu)){
					bean.setChargingMoney(cu);
				
				}
				// A checked preset overrides the typed amount for both the request and the dialog
				// price.
				if (select != -1) {

					money = mSelectValue[select];
					bean.setChargingMoney(mSelectValue[select]);
				}else{
					money = cu;
				}
				bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
				// Sends the tag that getFreeModel set from getSubitemValue, or "" if no carrier is
				// checked.
				bean.setMobileCarrier(getChechedTp());
				bean.setMobileNumber(tel);
				
				this.requestData(bean);
			} else {
				DebugUntil.createInstance().toastStr("请选择运营商");
			}

			break;
		case R.id.app_title_right_root:
			Intent in = new Intent();
			// Type 1 makes the record screen load mobile charging records rather than living-fee
			// ones.
			in.putExtra("type", 1);
			startMyActivity(in,
					CampusinnPaymentRecordActivity.class);
			break;
		}
	}

	/**
	 * Creates the request tool and type token once, with this activity as callback. Later submits
	 * reuse them with the new body before super.requestData sends the request.
	 */
	protected void requestData(FreeRequestTelRechargeBean bean) {
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<FreeRequestTelRechargeBean>>();
			mTypeToken = new TypeToken<BaseModel<FreeRequestTelRechargeBean>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.setBodyData(bean);
		mHttpRequestTool.cloneRequest(1, "https://api.campusfee.example/api/common.ashx?action=submitMobileChargingRecord", mTypeToken, "submitMobileChargingRecord");
		super.requestData();
	}

	@Override
	public void success(BaseModel<FreeRequestTelRechargeBean> data) {
		// The record ID must be stored before showPayAlertDialog, which hands it to the dialog.
		mPayId = data.getData().getMobileChargingRecordID();
		showPayAlertDialog();
		super.success(data);
	}
	private int[] mMobleType = {R.id.radioMale_yd,R.id.radioMale_lt,R.id.radioMale_dx};
	/**
	 * Returns the tag of the first checked carrier button, or "" when none is checked.
	 */
	private String getChechedTp() {
		int size = mMobleType.length;
		String string = "";
		for (int i = 0; i < size; i++) {
			RadioButton btn = (RadioButton) findViewById(mMobleType[i]);
			if (btn.isChecked()) {
				string = (String) btn.getTag();
				break;
			}
		}
		return string;
	}

	/**
	 * Preset amount radio IDs, in the same order as mSelectValue.
	 */
	private int[] id = new int[] { R.id.radioMale1, R.id.radioMale2,
			R.id.radioMale3, R.id.radioMale4, R.id.radioMale5,
			R.id.radioMale6, R.id.radioMale7, R.id.radioMale8 };

	private void setCheched() {
		int size = id.length;
		for (int i = 0; i < size; i++) {
			RadioButton btn = (RadioButton) findViewById(id[i]);
			btn.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * Index of the first checked preset, or -1 if none.
	 */
	private int getCheckPrice() {
		int size = id.length;
		int count = -1;
		for (int i = 0; i < size; i++) {
			RadioButton btn = (RadioButton) findViewById(id[i]);
			if (btn.isChecked()) {
				count = i;
				break;
			}
		}
		return count;
	}

	/**
	 * Uses its own request tool and callback, so its response does not reach this activity's
	 * success. Only the first project's subitems are used: subitem i labels and tags carrier
	 * button i and makes it visible. A failure is passed to error.
	 */
	private void getFreeModel() {
		shouCustomProgressDialog();
		HttpRequestTool<BaseModel<List<CampusinnFreeObectBean>>> http = new HttpRequestTool<BaseModel<List<CampusinnFreeObectBean>>>();
		TypeToken<BaseModel<List<CampusinnFreeObectBean>>> type = new TypeToken<BaseModel<List<CampusinnFreeObectBean>>>() {
		};
		http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<CampusinnFreeObectBean>>>() {
			@Override
			public void success(BaseModel<List<CampusinnFreeObectBean>> data) {
				dissmisCustomProgressDialog();
				if (data != null) {
					List<CitySubitemsBean> sub = data.getData().get(0)
							.getSubitems();
					int size = sub.size();
					for (int i = 0; i < size; i++) {
						RadioButton btn = (RadioButton) findViewById(mMobleType[i]);
						btn.setText(sub.get(i).getSubitemName());
						btn.setTag(sub.get(i).getSubitemValue());
						btn.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void requestType(String Type) {
			}

			@Override
			public void failed(VolleyError error) {
				CampusinnFeeTellMainActivity.this.error(error);
			}
		});
		http.cloneRequest(0, "https://api.campusfee.example/api/common.ashx?action=getLivePayProjectData&physicsName=MOBILE&category=CARRIER", type,
				"getLivePayProjectData");

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only checking matters: it drops focus from the free-amount field and empties it, the
		// other half of the exclusion with the focus listener.
		if (isChecked) {
			mEditTextNumber.clearFocus();
			mEditTextNumber.setText("");
		}
	}

	private void showPayAlertDialog() {

		// The dialog is built once and reused; each show refreshes the ID, category 4 and price.
		// The callback reads mPayId when it runs, so it always uses the latest submission's ID.
		if (mAppConfirmPayDialog == null) {
			mAppConfirmPayDialog = new AppConfirmPayDialog(this,
					R.style.shared_dialog);
			mAppConfirmPayDialog
					.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {

						@Override
						public void call(int type) {
							mCurrentPayType = type;
							payRequest(mPayId, 4, mCurrentPayType, null);
						}
					});
		}
		mAppConfirmPayDialog.setBitId(mPayId);
		mAppConfirmPayDialog.setBizCategory(4);
		mAppConfirmPayDialog.setPayPrice(money);
		mAppConfirmPayDialog.show();
	}

	@Override
	public void accountPaySuccess() {
		// Closes the dialog and the activity before the base class handles the success.
		mAppConfirmPayDialog.dismiss();
		DebugUntil.createInstance().toastStr("充值成功！");
		finish();
		super.accountPaySuccess();
	}

	@Override
	public void payCall(int type) {
		// Type 0 finishes the activity; the base class still handles the callback.
		if (type == 0) {
			finish();
		}
		super.payCall(type);
	}

	@Override
	protected void weiXinPaySuccess() {
		weiXinNotify();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Undoes the registerPay done in init before the base teardown.
		unRegisterPay();
		super.onDestroy();
	}

	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		// Updates the dialog's balance only when the profile has base info and the dialog has
		// already been built.
		if (cal != null && cal.getBaseInfo() != null) {
			if (mAppConfirmPayDialog != null) {
				mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo()
						.getAccountBalance());
			}
		}
		super.userInfoCall(cal);
	}




}

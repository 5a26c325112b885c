/*
 * Lets the user choose a card-replacement amount, either from five preset radio buttons or by
 * typing a custom amount, and submit it. The radios and the text field are kept mutually
 * exclusive: focusing the field unchecks every radio, and checking a radio empties the field and
 * takes focus from it. On submit, the amount is resolved with a checked radio taking priority over
 * typed text. If the stored flag says no password is set, the password screen opens instead of
 * sending. Otherwise a POST request is sent, and on success the result screen opens with the
 * amount and the returned fields.
 */
package com.app.ui.activity.card;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.app.bean.BaseModel;
import com.app.bean.card.CardChangeRequestBean;
import com.app.bean.card.CardChangeResultBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.user.CampusinnUserChangePwdActivity;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/**
 * 卡置换
 */
public class CardReplaceActivity extends MyBaseActivity<BaseModel<CardChangeResultBean>> implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	
	private Button tv_sumbit;
	/**
	 * Parallel to id: the radio at id[i] stands for the amount value[i], and getCheckPrice returns
	 * that shared index.
	 */
	private String[] value={"100","200","300","500","1000"};
	private int[] id={R.id.radioMale11,R.id.radioMale22,R.id.radioMale33,R.id.radioMale44,R.id.radioMale55};
	private String money;
	private EditText money_edit;
	/**
	 * Cursor position recorded on each edit, used to remove the character just typed when the
	 * integer part grows too long.
	 */
	private int location=0;
	
	@Override
	protected int getActivitylayout() {
		return R.layout.card_replace_layout;
	}

	@Override
	protected String getTitleText() {
		return "卡置换";
	}

	@Override
	protected void init() {
		((TextView)findViewById(R.id.app_title_right_id)).setText("卡置换记录");
		LinearLayout linear=(LinearLayout)findViewById(R.id.app_title_right_root);
		linear.setVisibility(View.VISIBLE);
		linear.setOnClickListener(this);
		tv_sumbit=(Button)findViewById(R.id.card_sumbit);
		tv_sumbit.setOnClickListener(this);
		money_edit=(EditText)findViewById(R.id.radioMale66);
		money_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					for (int i = 0,size=id.length;i<size;i++) {
						RadioButton btn=(RadioButton)findViewById(id[i]);
						btn.setChecked(false);
					}	
				} 
				// This runs on both gaining and losing focus, so the field is emptied either way.
				money_edit.setText("");
			}
		});
		money_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除验证
                location=money_edit.getSelectionStart();
                //验证小数点精度，保证小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals, for example "12.345" has "." at 2 and 6-1-2=3 >
                    // 2, so it is cut to index 5, giving "12.34"; setText re-enters this watcher
                    // with the shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        money_edit.setText(s);
                        money_edit.setSelection(s.length());
                    }
                    //验证小数点整数位
                    if (s.toString().indexOf(".") > 5) {
                       String str=s.toString();
                       s=str.substring(0, location-1)+str.substring(location);
                       money_edit.setText(s);
                       money_edit.setSelection(s.length());
                    }
                } else {
                    // Without a dot the value is capped at five digits, so "123456" becomes
                    // "12345".
                    if (s.toString().length() > 5) {
                        s = s.toString().subSequence(0, 5);
                        money_edit.setText(s);
                        money_edit.setSelection(s.length());
                    }
                }

                // A lone "." is turned into "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    money_edit.setText(s);
                    money_edit.setSelection(2);
                }

                // A leading zero may only be followed by a dot, so "05" is cut back to "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                    	money_edit.setText(s.subSequence(0, 1));
                    	money_edit.setSelection(1);
                        return;
                    }
                }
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
	}
	
	/**
	 * Registers this activity on each preset radio so that checking one clears the custom field.
	 */
	private void setCheched(){
		RadioButton btn=null;
		for (int i = 0,size=id.length;i<size;i++) {
			btn=(RadioButton)findViewById(id[i]);
			btn.setOnCheckedChangeListener(this);
		}	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_title_right_root:
			startMyActivity(CardReplaceRecordActivity.class);
			break;
		case R.id.card_sumbit:
			String str=money_edit.getText().toString();
			int select=getCheckPrice();
			// The error shows only when no radio is checked and the field is empty; either source
			// alone is enough.
			if (select==-1&&StringUtil.isEmptyString(str)) {
				DebugUntil.createInstance().toastStr("请选择置换金额！");
				break;
			}
			if (!StringUtil.isEmptyString(str)) {
				money=str;
			}
			// A checked radio overrides any typed text, since it is assigned last.
			if (select!=-1) {
				money=value[select];
			}
			// The amount is already stored in money at this point; type 2 is passed to the
			// password screen and nothing is sent.
			if (!SharedPreferencesUtil.getInstance().getUserIsSetPwd()) {
				Intent intent=new Intent();
				intent.putExtra("type", 2);
				startMyActivity(intent,CampusinnUserChangePwdActivity.class);
				return;
			}
			CardChangeRequestBean bean=new CardChangeRequestBean();
			bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
			bean.setShopInfoID(SharedPreferencesUtil.getInstance().getShopID());
			bean.setDisplaceMoney(money);
			requestData(bean);
			break;
		}
	}
	
	/**
	 * @return 选中的Radio下标，-1表示未选中
	 */
	private int getCheckPrice() {
		for (int i = 0,size=id.length;i<size;i++) {
			RadioButton btn=(RadioButton)findViewById(id[i]);
			if (btn.isChecked()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The HTTP tool, type token and callback are created on the first submit and reused
	 * afterwards; each call sets the new body and builds a POST tagged "up_pic", then hands off to
	 * the base class.
	 */
	protected void requestData(CardChangeRequestBean bean) {
		if(mHttpRequestTool==null){
			mHttpRequestTool=new HttpRequestTool<BaseModel<CardChangeResultBean>>();
			mTypeToken=new TypeToken<BaseModel<CardChangeResultBean>>(){};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.setBodyData(bean);
		mHttpRequestTool.cloneRequest(Request.Method.POST, "https://api.campus-card.example/api/common.ashx?action=submitCardDisplaceRecord", mTypeToken,"up_pic");
		super.requestData();
	}
	
	@Override
	public void success(BaseModel<CardChangeResultBean> data) {
		// A false status shows the server message; a true status forwards the submitted amount
		// together with the returned expiry, QR code and auditing code to the result screen.
		super.success(data);
		if (data!=null) {
			if (!data.getStatus()) {
				DebugUntil.createInstance().toastStr(data.getStext());
			}else {
				Intent intent=new Intent();
				intent.putExtra("money", money);
				intent.putExtra("Expiry", data.getData().getExpiry());
				intent.putExtra("Qrcode", data.getData().getQrcode());
				intent.putExtra("Docnumber", data.getData().getAuditingVcode());
				startMyActivity(intent,CardReplaceResultActivity.class);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only checking reacts, and unchecking is ignored; focusing the radio first pulls
			// focus off the field, and clearing the field's focus also fires its focus listener,
			// which empties it again.
			if (isChecked) {
				buttonView.requestFocus();
				money_edit.setText("");
				money_edit.clearFocus();
			}
	}
	
}

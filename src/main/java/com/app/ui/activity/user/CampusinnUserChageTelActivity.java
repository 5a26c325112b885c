/*
 * Runs a two-step phone number change. Step one, in mRoot1, sends and then verifies an SMS code
 * for the current number, and a verified code swaps in mRoot2, where the new number gets its own
 * code. Verifying that second code leads straight into the final modifyMobile call carrying all
 * four inputs. Its success saves the new number as the user name and closes the screen. Every
 * request goes through requestData, whose type picks the endpoint and a tag, and success
 * dispatches on mRequestType against those same tags.
 */
package com.app.ui.activity.user;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.user.UserBaseBean;
import com.app.bean.user.UserChangTelBean;
import com.app.bean.user.UserSendCodeRequest;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppUtils;
import com.app.utils.DebugUntil;
import com.app.utils.ObjectAnimationUtils;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/**
 * 用户修改电话号码
 */
public class CampusinnUserChageTelActivity extends
        MyBaseActivity<BaseModel<?>> {
    /**
     * Current bound number, read again when the final change request is built.
     */
    private EditText mEditText1;
    /**
     * SMS code for the current number.
     */
    private EditText mEditText2;
    /**
     * New number; on final success it becomes the stored user name.
     */
    private EditText mEditText3;
    /**
     * SMS code for the new number.
     */
    private EditText mEditText4;
    /**
     * Step-one container, hidden once the old number's code is verified.
     */
    private LinearLayout mRoot1;
    private LinearLayout mRoot2;
    /**
     * Send-code button for the old number, disabled during its 60 second countdown.
     */
    private TextView mSendCode1;
    /**
     * Send-code button for the new number, with its own separate countdown.
     */
    private TextView mSendCode2;
    @Override
    protected String getTitleText() {
        return "修改手机";
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_user_change_tel_layout;
    }

    @Override
    protected void init() {
        mEditText1 = (EditText) findView(R.id.change_tel_tel_edit_id);
        mEditText2 = (EditText) findView(R.id.change_tel_tel_code_id);
        mEditText3 = (EditText) findView(R.id.change_tel_tel_edit2_id);
        mEditText4 = (EditText) findView(R.id.change_tel_tel_code3_id);
        mRoot1=(LinearLayout) findView(R.id.change_tel_root_1);
        mRoot2=(LinearLayout) findView(R.id.change_tel_root_2);
        mSendCode1=(TextView) findView(R.id.change_tel_tel_send_id);
        mSendCode2=(TextView) findView(R.id.change_tel_tel_send2_id);
        
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
        // Old-number code request, type 0 tagged CODE_OLD; it carries the login token as uid,
        // which the new-number request below does not.
        case R.id.change_tel_tel_send_id:
            String phone1=mEditText1.getText().toString();
            if (StringUtil.isEmptyString(phone1)) {
                DebugUntil.createInstance().toastStr("请输入您当前的绑定手机号!");
                return;
            }
            if (!AppUtils.isPhoneNum(phone1)) {
                DebugUntil.createInstance().toastStr("手机号码格式错误，请输入正确的手机号!");
                return;
            }
            UserSendCodeRequest bean2=new UserSendCodeRequest();
            bean2.setMobile(phone1);
            bean2.setUid(SharedPreferencesUtil.getInstance().getToken());
            bean2.setType("modifyMobile-oldMcode");
            requestData(bean2, 0);
            break;
        // Verifies the old number's code through type 2 (MO_OLD); the number is checked again
        // because the field can change after the code was sent.
        case R.id.change_tel_click_id:
            String phone3=mEditText1.getText().toString();
            String code=mEditText2.getText().toString();
            if (StringUtil.isEmptyString(phone3)) {
                DebugUntil.createInstance().toastStr("请输入您当前的绑定手机号!");
                return;
            }
            if (!AppUtils.isPhoneNum(phone3)) {
                DebugUntil.createInstance().toastStr("手机号码格式错误，请输入正确的手机号!");
                return;
            }
            if (StringUtil.isEmptyString(code)) {
                DebugUntil.createInstance().toastStr("请输入短信验证码!");
                return;
            }
            UserSendCodeRequest bean3=new UserSendCodeRequest();
            bean3.setMobile(phone3);
            bean3.setMcode(code);
            bean3.setUid(SharedPreferencesUtil.getInstance().getToken());
            bean3.setType("modifyMobile-oldMcode");
            requestData(bean3, 2);
            break;
        // New-number code request, type 1 tagged CODE_NEW, sent without a uid.
        case R.id.change_tel_tel_send2_id:
            String phone2=mEditText3.getText().toString();
            if (StringUtil.isEmptyString(phone2)) {
                DebugUntil.createInstance().toastStr("请输入新手机号!");
                return;
            }
            if (!AppUtils.isPhoneNum(phone2)) {
                DebugUntil.createInstance().toastStr("手机号码格式错误，请输入正确的手机号!");
                return;
            }
            UserSendCodeRequest bean=new UserSendCodeRequest();
            bean.setMobile(phone2);
            bean.setType("modifyMobile-newMcode");
            requestData(bean, 1);
            break;
        // Only emptiness is checked for the new number here; type 3 (MO_NEW) verifies the code,
        // and its success starts the final change.
        case R.id.change_tel_click2_id:
            String phone4=mEditText3.getText().toString();
            String code2=mEditText4.getText().toString();
            if (StringUtil.isEmptyString(phone4)) {
                DebugUntil.createInstance().toastStr("请输入新手机号!");
                return;
            }
            if (StringUtil.isEmptyString(code2)) {
                DebugUntil.createInstance().toastStr("请输入短信验证码!");
                return;
            }
            UserSendCodeRequest bean5=new UserSendCodeRequest();
            bean5.setMobile(phone4);
            bean5.setMcode(code2);
            bean5.setType("modifyMobile-newMcode");
            requestData(bean5, 3);
            break;
        }
        // Runs after every handled or unhandled click id, but not when a validation toast has
        // already returned early.
        super.click(v);
    }
 
    @Override
    public void success(BaseModel<?> data) {
        super.success(data);
        // A rejected reply only shows the server's message; accepted replies are dispatched by the
        // tag of the request that produced them.
        if (data!=null&&!data.getStatus()) {
            DebugUntil.createInstance().toastStr(data.getStext());
        }else{
            if (mRequestType.equals("CODE_OLD")) {
                DebugUntil.createInstance().toastStr(data.getStext());
                codeTimerCode(0);
            }else if (mRequestType.equals("CODE_NEW")) {
                DebugUntil.createInstance().toastStr(data.getStext());
                codeTimerCode(1);
            }else if (mRequestType.equals("MO_OLD")) {
                DebugUntil.createInstance().toastStr(data.getStext());
                changeViewVisable(1);
            }else if (mRequestType.equals("MO_NEW")) {
                // No toast here: the verified new code leads directly to modifyMobile, built from
                // whatever the four fields hold at this moment.
                UserChangTelBean bean=new UserChangTelBean();
                bean.setOldMobile(mEditText1.getText().toString());
                bean.setOldMcode(mEditText2.getText().toString());
                bean.setNewMobile(mEditText3.getText().toString());
                bean.setNewMcode(mEditText4.getText().toString());
                requestData(bean, -1);
            }else if (mRequestType.equals("CHANGE")) {
                DebugUntil.createInstance().toastStr(data.getStext());
                // The value comes from the new-number field, not from the server reply.
                SharedPreferencesUtil.getInstance().setUserName(mEditText3.getText().toString());
                finish();
            }
        }
        
    }
    /**
     * Sets bean as the request body, then picks endpoint and tag by type: 0 and 1 request a code
     * (CODE_OLD, CODE_NEW), 2 and 3 validate one (MO_OLD, MO_NEW), and any other value, -1 here,
     * submits modifyMobile as CHANGE.
     */
    protected void requestData(UserBaseBean bean,int type) {
        // Built once and reused for every step; the BaseModel<?> token fits all five replies,
        // since success reads only status and message.
        if (mHttpRequestTool == null) {
        	mHttpRequestTool = new HttpRequestTool();
        	mTypeToken = new TypeToken<BaseModel<?>>() {};
        	mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool.setBodyData(bean);
        if (type==0) {
            mHttpRequestTool.cloneRequest(1,
                    "https://api.shop.example/api/common.ashx?action=getMcode",
                    mTypeToken, "CODE_OLD");
        }else if (type==1) {
            mHttpRequestTool.cloneRequest(1,
                    "https://api.shop.example/api/common.ashx?action=getMcode",
                    mTypeToken, "CODE_NEW");
        }else if (type==2) {
            mHttpRequestTool.cloneRequest(1,
                    "https://api.shop.example/api/common.ashx?action=validMcode",
                    mTypeToken, "MO_OLD");
        }else if (type==3) {
            mHttpRequestTool.cloneRequest(1,
                    "https://api.shop.example/api/common.ashx?action=validMcode",
                    mTypeToken, "MO_NEW");
        }else{
            mHttpRequestTool.cloneRequest(1,
                    "https://api.shop.example/api/common.ashx?action=modifyMobile",
                    mTypeToken, "CHANGE");
        }
        
        super.requestData();
    }
    /**
     * Disables the chosen send button (0 for old, any other value for new) and counts down 60
     * seconds in 1 second ticks, then re-enables it and restores its label.
     */
    private void codeTimerCode(int type) {
        if (type==0) {
            mSendCode1.setEnabled(false);
        }else{
            mSendCode2.setEnabled(false);
        }
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (type==0) {
                    // Remaining milliseconds use integer division, so 42750 ms shows "42s重发".
                    mSendCode1.setText(millisUntilFinished / 1000 + "s重发");
                }else{
                    mSendCode2.setText(millisUntilFinished / 1000 + "s重发");
                }
            }

            @Override
            public void onFinish() {
                if (type==0) {
                    mSendCode1.setEnabled(true);
                }else{
                    mSendCode2.setEnabled(true);
                }
                if (type==0) {
                    mSendCode1.setText("获取验证码");
                }else{
                    mSendCode2.setText("获取验证码");
                }
            }
        }.start();
    }
    /**
     * Type 1 moves to step two and any other value returns to step one; the animation helpers run
     * first, then the visibility of both containers is set explicitly.
     */
    private void changeViewVisable(int type) {
        if (type==1) {
            ObjectAnimationUtils.goodsSortVisable(mRoot2);
            ObjectAnimationUtils.viewLeftGone(mRoot1);
            mRoot2.setVisibility(View.VISIBLE);
            mRoot1.setVisibility(View.GONE);
        }else{
            ObjectAnimationUtils.goodsSortGone(mRoot2);
            ObjectAnimationUtils.viewLeftView(mRoot1);
            mRoot2.setVisibility(View.GONE);
            mRoot1.setVisibility(View.VISIBLE);
        }
        
    }

    @Override
    public void onBackPressed() {
        // Back from step two returns to step one instead of leaving, and the old-number inputs
        // keep their text because those views were only hidden.
        if (mRoot2.getVisibility()==View.VISIBLE) {
            changeViewVisable(0);
        }else{
            finish();
            super.onBackPressed();
        }
    }
}

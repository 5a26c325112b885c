/*
 * Signs a user in with phone number and password, prefilled from stored credentials or from a
 * phone-number extra. The overloaded requestData chains the steps: login() validates and posts the
 * credentials, and success() stores the token, password and role. It then passes a marker bean
 * with id 110 to fetch the child list. userChildList either fetches the profile with a null bean
 * or sends the user to pick a school. userInfoCall finishes sign-in by registering push aliases,
 * recording the analytics sign-in and opening the main screen.
 */
package com.app.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.child.MyChildBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.bean.user.UserBaseBean;
import com.app.bean.user.UserLoginRequestBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.mychildren.SchoolChooseActivity;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.AppConact;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;

public class CampusinnUserLoginActivity extends MyBaseActivity<BaseModel<CampusinnUserProfileBean>> {

    /**
     * Username and password inputs, plus the role radio group and its two buttons whose icons
     * track the selection.
     */
    private EditText mUname, mPwwd;
    private RadioGroup mrg;
    private RadioButton mRbtn1, mRbtn2;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_user_login_layout;
    }

    @Override
    protected String getTitleText() {
        return "使用驿站账号登录";
    }

    @Override
    protected void init() {
        mUname = (EditText) findView(R.id.login_edit_1);
        mPwwd = (EditText) findView(R.id.login_edit_2);
        mrg = (RadioGroup) findViewById(R.id.login_type);
        mRbtn1 = (RadioButton) findViewById(R.id.login_teacher);
        mRbtn2 = (RadioButton) findViewById(R.id.login_student);
        setEditTextData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(AppConact.PhoneNum)) {
            mUname.setText(bundle.getString(AppConact.PhoneNum));
        }
        setRadioGroupLinear();

        // Listens for Boolean events posted under the "ceshi" key and only logs what arrives.
        mRxManager.on("ceshi", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                LogUtils.e("mt收到了" + aBoolean);
            }
        });
    }

    @OnClick(R.id.login_back)
    void login_back() {
        finish();
    }

    @OnClick(R.id.band_student)
    void band_student() {
    }

    /**
     * Both buttons are reset to the unselected icon first so that exactly one shows the selected
     * icon. The choice changes only the icons; the login request carries just mobile and password.
     */
    public void setRadioGroupLinear() {
        mrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mRbtn1.setButtonDrawable(R.drawable.check_not_select);
                mRbtn2.setButtonDrawable(R.drawable.check_not_select);

                switch (checkedId) {
                    case R.id.login_teacher:
                        mRbtn1.setButtonDrawable(R.drawable.check_dg_select);
                        break;
                    case R.id.login_student:
                        mRbtn2.setButtonDrawable(R.drawable.check_dg_select);
                        break;
                }
            }
        });
    }

    /**
     * Only a RESULT_OK reply whose "reset" extra is true reloads the stored name and password into
     * the fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                boolean reset = data.getBooleanExtra("reset", false);
                if (reset) {
                    setEditTextData();
                }
                break;
        }
    }

    /**
     * The argument picks the step. A null bean fetches the profile with getUserInfo(true). A bean
     * with id 110, the marker built in success, loads the child list. Any other bean, such as the
     * UserLoginRequestBean from login(), is posted as the body to the login action under the tag
     * "LOGIN".
     */
    private void requestData(UserBaseBean bean) {
        if (bean == null) {
            getUserInfo(true);
        } else if (bean.getId() == 110) {
            getChildList();
        } else {
            // Tool and token are created on the first post only and reused for retries.
            if (mHttpRequestTool == null) {
                mHttpRequestTool = new HttpRequestTool<>();
                mHttpRequestTool.setHttpCallBackUi(this);
                mTypeToken = new TypeToken<BaseModel<CampusinnUserProfileBean>>() {
                };
            }
            mHttpRequestTool.setBodyData(bean);
            mHttpRequestTool.cloneRequest(Request.Method.POST, "https://api.campus.example/api/common.ashx?action=login", mTypeToken, "LOGIN");
            super.requestData();
        }
    }

    private void setEditTextData() {
        mUname.setText(SharedPreferencesUtil.getInstance().getUserName());
        mPwwd.setText(SharedPreferencesUtil.getInstance().getPasswd());
    }

    @Override
    public void failed(VolleyError error) {
        Log.e("login","aaaa");
        super.failed(error);
    }

    /**
     * A false status shows the server's stext and leaves the user on this screen. On success the
     * returned uid is saved as the token, the typed password is saved trimmed, and the role is
     * saved as "1" when base info is present or "0" otherwise. A new UserBaseBean with id 110 then
     * moves on to the child-list step.
     */
    @Override
    public void success(BaseModel<CampusinnUserProfileBean> data) {
        super.success(data);
        if (data != null) {
            if (!data.getStatus()) {
                DebugUntil.createInstance().toastStr(data.getStext());
            } else {
                SharedPreferencesUtil.getInstance().setToken(data.getData().getUid());
                SharedPreferencesUtil.getInstance().setPasswd(mPwwd.getText().toString().trim());
                SharedPreferencesUtil.getInstance().setRoleType(data.getData().getBaseInfo() != null ? "1" : "0");
                UserBaseBean userBaseBean = new UserBaseBean();
                userBaseBean.setId(110);
                requestData(userBaseBean);
            }
        }
    }

    /**
     * A non-empty list marks a child as bound and requests the profile. An empty list opens school
     * selection and leaves this screen open.
     */
    @Override
    protected void userChildList(List<MyChildBean> childList) {
        if (childList.size() > 0){
            SharedPreferencesUtil.getInstance().setBindChild(true);
            requestData(null);
        }else{
            startMyActivity(SchoolChooseActivity.class);
        }
    }

    /**
     * Sign-in completes only when a profile with base info arrives, so the role written here is
     * always "1". The pending request under mRequestType is cancelled before the main screen opens
     * with type 0 and this activity finishes. super.userInfoCall runs whether or not that branch
     * was taken.
     */
    @Override
    protected void userInfoCall(CampusinnUserProfileBean cal) {
        if (cal != null && cal.getBaseInfo() != null) {
            AppConfig.setJpushAliasAndTags();
            SharedPreferencesUtil.getInstance().setRoleType(cal.getBaseInfo() != null ? "1" : "0");
            AppConfig.setJpushAliasAndTags();
            DebugUntil.createInstance().toastStr("登录成功！");
            MobclickAgent.onProfileSignIn(cal.getUid());
            boolean isPush = getIntent().getBooleanExtra("push", false);
            if (isPush && !AppConfig.isActivityRunning(this, "com.app.ui.activity.CampusinnMainActivity")) {
                startMyActivity(CampusinnMainActivity.class);
            }
            if (mHttpRequestTool != null) {
                mHttpRequestTool.cancelRequest(mRequestType);
            }
            Intent i = new Intent(this,CampusinnMainActivity.class);
            i.putExtra("type",0);
            startActivity(i);
            finish();
        }
        super.userInfoCall(cal);
    }

    /**
     * Confirm starts login, while the register and forgot-password links open their screens; every
     * click still reaches super.click.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.login_edit_confirm_id:
                login();
                break;
            case R.id.login_register_click_id:
                Intent in = new Intent();
                in.setClass(this, CampussUserRegisterActivity.class);
                startMyActivity(in);
                break;
            case R.id.login_forget_click_id:
                startMyActivity(CampusinnUserForgetPasswdActivity.class);
                break;
            default:
                break;
        }
        super.click(v);
    }

    /**
     * Checks run in order, so an empty phone shows only the phone prompt even when the password is
     * also empty. Values are sent untrimmed.
     */
    private void login() {
        String name = mUname.getText().toString();
        String pwd = mPwwd.getText().toString();

        if (StringUtil.isEmptyString(name)) {
            DebugUntil.createInstance().toastStr("请输入手机号");
        } else if (StringUtil.isEmptyString(pwd)) {
            DebugUntil.createInstance().toastStr("请输入密码");
        } else {
            UserLoginRequestBean bean = new UserLoginRequestBean();
            bean.setMobile(name);
            bean.setPassword(pwd);
            requestData(bean);
        }
    }
}

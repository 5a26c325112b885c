/*
 * Drives phone-number registration: the user enters a mobile number, requests an SMS code, then
 * submits the code with a password of at least six characters. Both network calls go through
 * requestData, which reuses one HttpRequestTool and tags each request "CODE" or "REGISTER", and
 * success() branches on mRequestType against those same strings. A successful code request starts
 * a 60-second countdown on the send-code view. A successful registration stores the returned uid
 * as token plus the mobile and password in shared preferences, then shows a dialog whose
 * confirmation checks for a bound child and opens the main screen or school selection.
 */
package com.app.ui.activity.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.user.UserBaseBean;
import com.app.bean.user.UserRegisterRequestBean;
import com.app.bean.user.UserRequestBean;
import com.app.bean.user.UserSendCodeRequest;
import com.app.http.HttpRequestTool;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.mychildren.SchoolChooseActivity;
import com.app.ui.activity.setting.CampusinnHelpActivity;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.ObjectAnimationUtils;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The generic argument is the response type that the base class hands to success().
 */
public class CampussUserRegisterActivity extends MyBaseActivity<BaseModel<UserRequestBean>>{
    private LinearLayout mRoot1;
    private LinearLayout mRoot2;
    private TextView mCode;
    private EditText mEditText1;
    private EditText mEditText2;
    private EditText mEditText3;
    private EditText mEditText4;
    private EditText mEditText5;
    private EditText mEditText66;
    private CheckBox check_box;
    private Button mBtn;
    private TextView mtvRightTitle;
    /**
     * Set to true when a countdown starts and back to false in onFinish.
     */
    private boolean isSendCode; // 是否已发送短信验证码
    private RelativeLayout mRel_right;
    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_user_register;
    }

    @Override
    protected String getTitleText() {
        return "注册";
    }
    @Override
    protected void init() {
        check_box = (CheckBox) findViewById(R.id.check_box);
         mtvRightTitle = (TextView) findView(R.id.app_title_right_id);
         mRoot1 = (LinearLayout)findView(R.id.register_root_id);
         mRoot2 = (LinearLayout)findView(R.id.register_root2_id);
         mCode = (TextView)findView(R.id.my_zz_send_code_id);
         // mEditText1 holds the mobile number, mEditText2 the SMS code and mEditText66 the
         // password.
         mEditText1 = (EditText)findView(R.id.my_zz_edit_1_id);
         mEditText2 = (EditText)findView(R.id.my_zz_edit_4_id);
         mEditText3 = (EditText)findView(R.id.register_edit_3_id);
         mEditText4 = (EditText)findView(R.id.register_edit_4_id);
         mEditText5 = (EditText)findView(R.id.register_edit_5_id);
         mEditText66 = (EditText)findView(R.id.my_zz_edit_5_id);
         mBtn = (Button) findViewById(R.id.register_xyb_click_id);
         findView(R.id.app_title_right_root);
        // The agreement checkbox gates submission: checked enables the button with the yellow
        // outline, unchecked disables it and greys it.
        check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (check_box.isChecked()) {
                    mBtn.setEnabled(true);
                    mBtn.setBackgroundResource(R.drawable.shape_kuang_hollow_yellow);

                } else {
                    mBtn.setEnabled(false);
                    mBtn.setBackgroundResource(R.drawable.shape_kuang_hui);
                }
            }
        });


       // Toggles whether mEditText66 shows its password in plain text, swapping the eye icon to
       // match.
       mCheck = (CheckBox) findView(R.id.check);
        mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mCheck.isChecked()) {
                    mEditText66.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mCheck.setButtonDrawable(R.drawable.showpwd_3);
                } else {
                    mEditText66.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mCheck.setButtonDrawable(R.drawable.showpwd_1);
                }
                mEditText66.postInvalidate();
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = mEditText66.getText();
                // Selection.setSelection needs Spannable text, so the cursor move is skipped for
                // any other CharSequence.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }
    private CheckBox mCheck;

    /**
     * Only type 1 does anything, passing mRoot2 and mRoot1 to the animation helpers; type 0, sent
     * by onBackPressed, leaves both panels unchanged.
     */
    private void changeViewVisable(int type) {
        if (type==1) {
            ObjectAnimationUtils.goodsSortVisable(mRoot2);
            ObjectAnimationUtils.viewLeftGone(mRoot1);

        }

    }
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.app_title_back_root:
                onBackPressed();
                return;
            // Requests an SMS code for the typed number with purpose "register"; an empty number
            // stops here with a toast.
            case R.id.my_zz_send_code_id:
                String mString = mEditText1.getText().toString();
                if (StringUtil.isEmptyString(mString)){
                    DebugUntil.createInstance().toastStr("请输入手机号！");
                    return;
                }
                UserSendCodeRequest bean = new UserSendCodeRequest();
                bean.setType("register");
                bean.setMobile(mString);
                requestData(0,bean);
                break;
            case R.id.register_xyb_agree:
                // The agreement page opens only once the shared config and its URL object are
                // loaded; otherwise the tap does nothing.
                if (AppConfig.mAppSharedBean!=null&&AppConfig.mAppSharedBean.getUrl()!=null){
                    String url = AppConfig.mAppSharedBean.getUrl().getRegisterStatement();
                    Intent intent = new Intent(this, CampusinnHelpActivity.class);
                    intent.putExtra("id",url);
                    intent.putExtra("type", 2);
                    startMyActivity(intent);
                }
                break;
            // Checks run in order (mobile, code, empty password, length), and the first failure
            // toasts and returns before super.click.
            case R.id.register_xyb_click_id:
                String mobile = mEditText1.getText().toString();
                if (StringUtil.isEmptyString(mobile)){
                    DebugUntil.createInstance().toastStr("请输入手机号！");
                    return;
                }
                String code = mEditText2.getText().toString();
                if (StringUtil.isEmptyString(code)){
                    DebugUntil.createInstance().toastStr("请输入短信验证码！");
                    return;
                }
                String password = mEditText66.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    DebugUntil.createInstance().toastStr("请输入登录密码！");
                    return;
                }
                // A 5-character password such as "12345" is rejected here; "123456" passes.
                if (password.length() < 6) {
                    DebugUntil.createInstance().toastStr("密码长度不得少于6位数！");
                    return;
                }
                UserRegisterRequestBean temp = new UserRegisterRequestBean();
                temp.setMcode(mEditText2.getText().toString());
                temp.setMobile(mEditText1.getText().toString());
                // The mobile number is also sent as the nickname.
                temp.setNickName(mEditText1.getText().toString());
                temp.setPassword(mEditText66.getText().toString());
                this.requestData(1,temp);
                break;
            default:
                break;
        }
        // Reached only by the send-code, agreement, submit and default cases; back and failed
        // checks return first.
        super.click(v);
    }
    private void registerSuccessShowDialog() {
        AppConfirmDeleteDialog delete =new AppConfirmDeleteDialog(this, R.style.shared_dialog,1);
        delete.setDialogButtonText("", "确定", "注册成功");
        // The dialog cannot be dismissed by touching outside or by back, so its button is the only
        // way out.
        delete.setCanceledOnTouchOutside(false);
        delete.setCancelable(false);
        delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
            @Override
            public void call(int type) {
                // Only type 1 starts the child check; any other callback type leaves the user on
                // this screen.
                if (type==1){
                    getHasStudent();
                }
            }
        });
        delete.show();
    }
    private void codeTimerCode() {
        // 获取验证码
        mCode.setEnabled(isSendCode);
        isSendCode = true;

        // 验证码计时
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCode.setTextColor(ContextCompat.getColor(CampussUserRegisterActivity.this,R.color.btn_gray_pressed_status));
                mCode.setText("请等待" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the send-code view and restores its label and colour once the minute
                // has passed.
                mCode.setEnabled(true);
                isSendCode = false;
                mCode.setText("获取验证码");
                mCode.setTextColor(ContextCompat.getColor(CampussUserRegisterActivity.this,R.color.color_FF6633));
            }
        }.start();
    }



    /**
     * Type 0 sends to the getMcode action tagged "CODE"; every other type sends to the register
     * action tagged "REGISTER".
     */
    protected void requestData(int type, UserBaseBean bean) {
        // The tool and response TypeToken are built once and reused; only the body and the cloned
        // request change per call.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<UserRequestBean>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool.setBodyData(bean);
        if (type == 0) {
            mHttpRequestTool.cloneRequest(1, "https://api.host.example/api/common.ashx?action=getMcode", mTypeToken, "CODE");
        } else {
            mHttpRequestTool.cloneRequest(1, "https://api.host.example/api/common.ashx?action=register", mTypeToken, "REGISTER");
        }
        // The base class's requestData runs only after the body and request are set.
        super.requestData();
    }

    @Override
    public void success(BaseModel<UserRequestBean> data) {
        // The base class sees every response first, including ones with a false status.
        super.success(data);
        if (data!=null){
            // A false status shows the server's message and takes neither the countdown nor the
            // registration path.
            if (data.getStatus()==false) {
                DebugUntil.createInstance().toastStr(data.getStext());
            }else {
                // The countdown starts only after the server confirms the code was sent, so a
                // failed request leaves the button usable.
                if (mRequestType.equals("CODE")) {
                    codeTimerCode();
                    DebugUntil.createInstance().toastStr(data.getStext());
                }else if (mRequestType.equals("REGISTER")){
                    changeViewVisable(1);
                    DebugUntil.createInstance().toastStr(data.getStext());
                    // The registration response's uid is stored as the token, and the typed mobile
                    // and password are saved as the login credentials.
                    SharedPreferencesUtil.getInstance().setToken(data.getData().getUid());
                    SharedPreferencesUtil.getInstance().setUserName(mEditText1.getText().toString());
                    SharedPreferencesUtil.getInstance().setPasswd(mEditText66.getText().toString());
                    registerSuccessShowDialog();

                }
            }
        }

    }
    @Override
    public void onBackPressed() {
        // While mRoot2 is visible, back calls changeViewVisable(0), which leaves the screen open.
        if (mRoot2.getVisibility()==View.VISIBLE){
            changeViewVisable(0);
        }else {
            // Otherwise the activity is finished and the default back handling also runs.
            finish();
            super.onBackPressed();
        }


    }
    /**
     * GET:用户是否绑定孩子
     */
    private void getHasStudent() {
        // The query has no parameters; the tag holds the endpoint path.
        Map<String, String> map = new HashMap<>();
        HttpEntity httpEntity = new HttpEntity();
        httpEntity.setTag("User/HasStudent?");
        httpEntity.setMap(map);
        HttpUtils.get(httpEntity).tag(this).execute(new DialogCallback<Boolean>(this, true) {
            @Override
            public void onFailure(TentativeJson tentativeJson) {}

            @Override
            public void onSuccess(Boolean ishavastudent, Call call, Response response) {
                // The registered flag is set whatever the answer, before choosing the next screen.
                SharedPreferencesUtil.getInstance().setRegister(true);
                // With a bound child the bind flag is saved and the main screen opens; without
                // one, school selection opens instead.
                if (ishavastudent){
                    SharedPreferencesUtil.getInstance().setBindChild(true);
                    startMyActivity(CampusinnMainActivity.class);
                }else{
                    startMyActivity(SchoolChooseActivity.class);
                }
                // This screen is finished after the next one is started, so back does not return
                // to registration.
                finish();
            }
        });
    }
}

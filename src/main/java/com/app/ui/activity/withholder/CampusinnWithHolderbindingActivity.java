/*
 * Runs the two-step screen that binds a student to the current user's school-payment account, or
 * edits an existing binding. In new-binding mode (flag 0) the user types a name and student number
 * into the first panel. getChildInfo looks them up with a GET request and, on success, fills and
 * slides in the second panel. The submit button then POSTs the binding through the inherited
 * request tool, and success() closes the screen. In edit mode the second panel is shown at once,
 * filled from Intent extras, and submit sends a modify request instead; the fields name, number
 * and flag carry state between these steps, and the back key returns from the second panel to the
 * first before leaving.
 */
package com.app.ui.activity.withholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.withholder.CampusinnBindStudentReqBean;
import com.app.bean.withholder.CampusinnWithHoldStudentInfoBean;
import com.app.bean.withholder.CampusinnWithHolderMoDifyReqBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.setting.CampusinnHelpActivity;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.ObjectAnimationUtils;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 校园支付绑定主界面
 */
public class CampusinnWithHolderbindingActivity extends MyBaseActivity<BaseModel<CampusinnBindStudentReqBean>> {
    
    /**
     * mRoot1 holds the name and student-number inputs, and mRoot2 holds the student details;
     * changeViewVisable shows one and hides the other.
     */
    private LinearLayout mRoot1,mRoot2;
    /**保存申请的真是姓名**/
    private String name;
    /**输入的学籍号**/
    private String number;
    
    
    /**
     * Looked up in both branches of init, so they exist in either mode even though edit mode
     * starts on the second panel.
     */
    private EditText mUserName,mUserXjh;
    /**拨打电话电话**/
    private TextView mCallText;
    
    /**
     * Shows the server's stext message when the lookup fails, and is hidden again after a
     * successful lookup.
     */
    private TextView tv_error;
    
    /**
     * Filled either from the lookup response or from Intent extras; in edit mode the submit step
     * reads the teacher, phone, grade and class values back out of these views.
     */
    private TextView tv_school,tv_name,tv_number,tv_grage,tv_class,tv_tearch,tv_tell;
    /**
     * 0 means a new binding and any other value an edit; getIntetInfo forces it to 1, which
     * changes what the submit button sends.
     */
    private int flag;
    /**
     * Only looked up and shown in edit mode; its click opens
     * CampusinnWithHolderChangeInfoActivity.
     */
    private Button btn_back;
    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_withholder_banding_user_layout;
    }
    
    @Override
    protected String getTitleText() {
        // The caller chooses the title through the "title" extra; a missing extra gives null.
        return getIntent().getStringExtra("title");
    }
    
    @Override
    protected void init() {
        mRoot1 = findView(R.id.withholder_root_1);
        mRoot2 = findView(R.id.withholder_root_2);
        mCallText = findView(R.id.bing_user_call_id);
        tv_school = (TextView) findViewById(R.id.withholder_sure_school);
        tv_name = (TextView) findViewById(R.id.bind_name);
        tv_number = (TextView) findViewById(R.id.bind_number);
        tv_grage = (TextView) findViewById(R.id.bind_grade);
        tv_class = (TextView) findViewById(R.id.bind_class);
        tv_tearch = (TextView) findViewById(R.id.bind_tearch);
        tv_tell = (TextView) findViewById(R.id.bind_tell);
        
        
        // getIntExtra returns 0 when no "flag" extra was passed, so a plain start means a new
        // binding.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag==0) {
            mUserName = findView(R.id.withholder_name_txt_edit_id);
            mUserXjh = findView(R.id.withholder_xjh_txt_edit_id);
            tv_error = (TextView) findViewById(R.id.withholder_message_txt_id);
        }else {
            // Edit mode: reveal this button, switch straight to the details panel and fill it from
            // the launching Intent.
            btn_back = (Button) findViewById(R.id.withholder_cencal_edit_click_id);
            btn_back.setVisibility(View.VISIBLE);
            changeViewVisable(1);
            mUserName = findView(R.id.withholder_name_txt_edit_id);
            mUserXjh = findView(R.id.withholder_xjh_txt_edit_id);
            tv_error = (TextView) findViewById(R.id.withholder_message_txt_id);
            
            getIntetInfo();
        }
        
        // The help-line number comes from shared preferences; the call row later dials whatever
        // text this view holds.
        mCallText.setText(SharedPreferencesUtil.getInstance().getCallPhone());
        
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before getIntetInfo, which reads getIntent(); without it the extras
        // of the old Intent would be shown again.
        setIntent(intent);
        getIntetInfo();
    }
    
    
    private void getIntetInfo() {
        // Any call here switches submit to the modify request, including when a new Intent reaches
        // an instance started in new-binding mode.
        flag=1;
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String number = intent.getStringExtra("number");
        String grade = intent.getStringExtra("grade");
        String classn = intent.getStringExtra("classn");
        String tearcher = intent.getStringExtra("tearcher");
        String tell = intent.getStringExtra("tell");
        String school = intent.getStringExtra("school");
        
        // Extras missing from the Intent come back null and are set as the views' text.
        tv_school.setText(school);
        tv_name.setText(name);
        tv_number.setText(number);
        tv_grage.setText(grade);
        tv_class.setText(classn);
        tv_tearch.setText(tearcher);
        tv_tell.setText(tell);
    }

    
    
    /**
     * 得到绑定信息
     */
    private void getChildInfo(){
        HttpRequestTool<BaseModel<CampusinnWithHoldStudentInfoBean>> mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<CampusinnWithHoldStudentInfoBean>>() {

            @Override
            public void success(BaseModel<CampusinnWithHoldStudentInfoBean> data) {
                // A null response is ignored; a false status leaves the first panel in place and
                // shows the message both as a toast and in tv_error.
                if (data!=null) {
                    if (data.getStatus()) {
                        tv_error.setVisibility(View.GONE);
                        changeViewVisable(1);
                        
                        // data.getData() is dereferenced for every field, so a true status is
                        // expected to come with a student record.
                        tv_school.setText(data.getData().getSchoolName());
                        tv_name.setText(data.getData().getStudentName());
                        tv_number.setText(data.getData().getStudentXuehao());
                        tv_grage.setText(data.getData().getInGrade());
                        tv_class.setText(data.getData().getInClass());
                        tv_tearch.setText(data.getData().getClassTeacher());
                        tv_tell.setText(data.getData().getContactMobile());
                        
                        // Hides the keyboard that was open for the inputs, now that the first
                        // panel has slid away.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
                        imm.hideSoftInputFromWindow(tv_number.getWindowToken(),0); 
                        
                    }else {
                        DebugUntil.createInstance().toastStr(data.getStext());
                        tv_error.setVisibility(View.VISIBLE);
                        tv_error.setText(data.getStext());
                    }
                }
            }

            @Override
            public void requestType(String type) {
                
            }

            // A network error leaves the screen unchanged, with no toast or error text.
            @Override
            public void failed(VolleyError error) {
                
            }
        });
        TypeToken<BaseModel<CampusinnWithHoldStudentInfoBean>> smTypeToken = new TypeToken<BaseModel<CampusinnWithHoldStudentInfoBean>>(){};
        try {
            // Name and number come from the fields saved in click() and are URL-encoded as UTF-8,
            // so "Li Ming" becomes "Li+Ming"; UTF-8 is a charset every Java platform supports, so
            // the catch is not reached for this encoding.
            mHttpRequestTool.cloneRequest(Request.Method.GET, "https://api.campus.example/api/common.ashx?action=findSchoolPayNamelist&studentName="+URLEncoder.encode(name,"UTF-8")+"&studentXuehao="+URLEncoder.encode(number,"UTF-8"), smTypeToken,"findchild");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The inherited tool, type token and callback are created once on the first submit and then
     * reused; each call only replaces the body, so repeated taps send the latest bean, and the
     * reply comes back to this activity's success() before the base class's requestData() is
     * called.
     */
    protected void requestData(CampusinnBindStudentReqBean bean) {
        if (mHttpRequestTool==null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<CampusinnBindStudentReqBean>>() {};
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool.cloneRequest(Request.Method.POST, "https://api.campus.example/api/common.ashx?action=submitAccountBindChild", mTypeToken, "SHOPPING_LIST");
        super.requestData();
    }

    
    @Override
    public void success(BaseModel<CampusinnBindStudentReqBean> data) {
        // A true status means the binding was accepted, so the screen closes; otherwise the
        // server's stext is toasted, and the base success() runs either way.
        if (data!=null) {
            if (data.getStatus()) {
                finish();
            }else {
                DebugUntil.createInstance().toastStr(data.getStext());
            }
        }
        super.success(data);
    }

    
    
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.withholder_agree_linear://查看协议
                // The agreement link opens only when the shared app config and its URL group are
                // loaded; the statement address goes in the "id" extra with type 3.
                if (AppConfig.mAppSharedBean!=null&&AppConfig.mAppSharedBean.getUrl()!=null) {
                    String url = AppConfig.mAppSharedBean.getUrl().getSchoolpayStatement();
                    Intent intent = new Intent(this, CampusinnHelpActivity.class);
                    intent.putExtra("id", url);
                    intent.putExtra("type", 3);
                    startMyActivity(intent);
                }
                
                break;
            case R.id.withholder_confirm_xyb_id: //确定校园宝账号
                // Name and number are saved in fields here and reused by the submit step, so what
                // is submitted is the input from the last lookup, not any later edits to the
                // inputs.
                name = mUserName.getText().toString();
                if (StringUtil.isEmptyString(name)) {
                    DebugUntil.createInstance().toastStr("请输入姓名哦");
                    // These early returns also skip the super.click(v) call at the end of the
                    // method.
                    return;
                }
                number = mUserXjh.getText().toString();
                if (StringUtil.isEmptyString(number)) {
                    DebugUntil.createInstance().toastStr("请输入学籍号哦");
                    return;
                }
                getChildInfo();
                break;
            case R.id.bing_user_call_root_id:
                AppConfig.callPhone(this, mCallText.getText().toString());
                break;
            case R.id.withholder_confirm_click_id://确定提交
                if (flag==0) {
                    // A new binding sends only the uid, the saved name and the saved student
                    // number.
                    CampusinnBindStudentReqBean bean = new CampusinnBindStudentReqBean();
                    bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
                    bean.setStudentName(name);
                    bean.setStudentXuhao(number);
                    requestData(bean);
                }else {
                    CampusinnWithHolderMoDifyReqBean bean = new CampusinnWithHolderMoDifyReqBean();
                    bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
                    // Edit mode combines the binding and school IDs passed in the Intent
                    // ("accountBindChildID", "schoolInfoId") with the values currently shown in
                    // the detail views.
                    bean.setAccountBindChildID(getIntent().getStringExtra("accountBindChildID"));
                    bean.setClassTeacher(tv_tearch.getText().toString());
                    bean.setContactMobile(tv_tell.getText().toString());
                    bean.setInGrade(tv_grage.getText().toString());
                    bean.setInClass(tv_class.getText().toString());
                    bean.setSchoolInfoID(getIntent().getStringExtra("schoolInfoId"));
                    postModify(bean);
                }
                break;
            case R.id.withholder_cencal_edit_click_id:
                startMyActivity(CampusinnWithHolderChangeInfoActivity.class);
                break;
            default:
                break;
        }
        super.click(v);
    }
    
    /***
     * 修改账号信息
     * @param bean
     */
    private void postModify(CampusinnWithHolderMoDifyReqBean bean){
        // Uses its own request tool and callback, separate from the inherited one, so this
        // activity's success() override is not called; a true status closes the screen and a false
        // one toasts stext.
        HttpRequestTool<BaseModel<?>> mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<?>>() {

            @Override
            public void success(BaseModel<?> data) {
                if (data!=null) {
                    if (data.getStatus()) {
                        finish();
                    }else {
                        DebugUntil.createInstance().toastStr(data.getStext());
                    }
                }
            }

            @Override
            public void requestType(String type) {
            }

            @Override
            public void failed(VolleyError error) {
            }
        });
        TypeToken<BaseModel<?>> smTypeToken = new TypeToken<BaseModel<?>>(){};
        
        mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool.cloneRequest(Request.Method.POST, "https://api.campus.example/api/common.ashx?action=modifyAccountBindChild", smTypeToken,"Modify_sumbit");
    }
    
    private void changeViewVisable(int type){
        // Type 1 shows the details panel, and any other value returns to the input panel; the
        // animations start first and the visibility is then set directly.
        if (type==1) {
            ObjectAnimationUtils.goodsSortVisable(mRoot2);
            ObjectAnimationUtils.viewLeftGone(mRoot1);
            mRoot2.setVisibility(View.VISIBLE);
            mRoot1.setVisibility(View.GONE);
        }else {
            ObjectAnimationUtils.goodsSortGone(mRoot2);
            ObjectAnimationUtils.viewLeftView(mRoot1);
            mRoot2.setVisibility(View.GONE);
            mRoot1.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onBackPressed() {
        // In either mode, back from the details panel returns to the inputs instead of closing;
        // from the input panel the screen finishes.
        if (mRoot2.getVisibility()==View.VISIBLE) {
            changeViewVisable(0);
        }else {
            finish();
            super.onBackPressed();
        }
        
        
    }
}

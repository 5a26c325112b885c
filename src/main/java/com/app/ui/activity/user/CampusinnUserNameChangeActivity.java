/*
 * Edits the user's nickname, prefilled from the "name" extra. The save button in the title bar
 * validates the text and posts the stored user id and new nickname to the modifyProfile action
 * under the tag "change_name". A true status stores the nickname locally and closes the screen;
 * otherwise the server's message is shown.
 */
package com.app.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.app.bean.BaseModel;
import com.app.bean.user.UserNameChangeReqBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

public class CampusinnUserNameChangeActivity extends MyBaseActivity<BaseModel<?>> {


    private EditText editText;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_user_name_change;
    }

    @Override
    protected String getTitleText() {
        return "修改昵称";
    }

    @Override
    protected void init() {
        editText = (EditText)findViewById(R.id.my_zz_edit_1_id);
        editText.setText(getIntent().getStringExtra("name"));
        // Makes the right title button visible and labels it save so it can trigger the click
        // handler below.
        findViewById(R.id.app_title_right_root).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.app_title_right_id)).setText("保存");
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.app_title_right_root:
                String name = editText.getText().toString();
                // An empty nickname shows a toast and returns before super.click, so nothing is
                // sent.
                if (StringUtil.isEmptyString(name)){
                    DebugUntil.createInstance().toastStr("昵称不能为空哦！");
                    return;
                }
                UserNameChangeReqBean bean = new UserNameChangeReqBean();
                bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
                bean.setNickName(name);
                requestData(bean);
                break;
        }
        super.click(v);
    }

    /**
     * The tool and token are made once; each save replaces the body with the new bean before
     * posting.
     */
    protected void requestData(UserNameChangeReqBean bean) {
            if (mHttpRequestTool == null) {
                mHttpRequestTool = new HttpRequestTool<>();
                mTypeToken = new TypeToken<BaseModel<?>>() {
                };
                mHttpRequestTool.setHttpCallBackUi(this);
            }
            mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool.cloneRequest(Request.Method.POST, "https://api.campus.example/api/common.ashx?action=modifyProfile", mTypeToken, "change_name");
            super.requestData();
    }

    @Override
    public void success(BaseModel<?> data) {
        if (data != null){
            if (data.getStatus()){
                // Stores the text in the field when the reply arrives, not a value returned by the
                // server.
                SharedPreferencesUtil.getInstance().setUserNick(editText.getText().toString());
                DebugUntil.createInstance().toastStr("修改成功");
                finish();
            }else{
                DebugUntil.createInstance().toastStr(data.getStext());
            }
        }
        super.success(data);
    }
}

/*
 * Entry screen where the user types a phone number and taps one button to log in or register. The
 * tap handler rejects empty input, then asks the server whether that number is registered. On
 * success it opens the login screen with the number or the registration screen without it, then
 * closes itself. The base class takes the layout and title from the overrides here and calls init,
 * which places the toolbar below the status bar.
 */
package com.app.ui.activity.user;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.AppConact;
import com.app.utils.DisplayUtil;
import com.gh2.xyyz.R;
import com.muzhi.camerasdk.utils.DistanceUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class IndexLoginActivity extends MyBaseActivity {

    @Bind(R.id.app_title_root_id)
    RelativeLayout mtoolbar;

    @Bind(R.id.app_title_back)
    TextView mapp_title_back_root;

    @Bind(R.id.login_edit_index)
    EditText mlogin_edit_index;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_indexlogin;
    }

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    protected void init() {
        // With a translucent status bar, content draws underneath it. So on API 19 and up the
        // toolbar gets a top margin equal to the status bar height and a fixed height from dip2px
        // of 49.
        setTranslucentStatus(true);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DistanceUtil.dip2px(this, 49));
            layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight(this), 0, 0);
            mtoolbar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sends the typed number as the Mobile parameter to the User/IsRegister endpoint; tag(this)
     * ties the request to this activity.
     */
    private void  getisRegister() {
        Map<String, String> map = new HashMap<String,String>();
        HttpEntity entity = new HttpEntity();
        map.put("Mobile", mlogin_edit_index.getText().toString());
        entity.setTag("User/IsRegister?");
        entity.setMap(map);
        HttpUtils.<Boolean>get(entity).tag(this).execute(new DialogCallback<Boolean>(this, true) {

            @Override
            public void onSuccess(Boolean aBoolean, Call call, Response response) {
                // The number goes in the bundle only for the login screen; the registration screen
                // gets no extras.
                Bundle bund = new Bundle();
                bund.putString(AppConact.PhoneNum, mlogin_edit_index.getText().toString());
                if (aBoolean){
                    startActivity(CampusinnUserLoginActivity.class, bund);
                }else {
                    startMyActivity(CampussUserRegisterActivity.class);
                }
                // Finishes on either branch, so back does not return to this screen.
                finish();

            }

            @Override
            public void onFailure(TentativeJson json) {

            }
        });
    }


    @OnClick(R.id.loginorregies)
    void loginorregies() {
        // Only emptiness is checked; any other text, including spaces, is sent as the number.
        if (TextUtils.isEmpty(mlogin_edit_index.getText().toString())) {
            showToast("请输入手机号");
        } else {
            getisRegister();
        }

    }
}

/*
 * Tests for registering and resetting a password. Both start from the login screen after signing
 * out. `fromLogin` taps a login-screen button and asserts which screen starts next. Registration
 * sends an SMS code, submits, confirms a dialog and moves on to choosing a school. The mistakes
 * test walks the validation messages in order. Password reset checks an image code before sending
 * the SMS, then shows a second section for the new password.
 */
package com.app.account;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.ui.activity.mychildren.SchoolChooseActivity;
import com.app.ui.activity.user.CampusinnUserForgetPasswdActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.activity.user.CampussUserRegisterActivity;
import com.app.utils.Code;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Test;

/** Register and reset the password: the two screens the sign-in screen opens, signed out. */
public class RegisterTest extends AccountCase {

    private Activity fromLogin(int button, Class<?> screen) throws Exception {
        // Signing out first makes the login screen open signed out, whatever earlier setup signed
        // in.
        SharedPreferencesUtil.getInstance().loginOut();
        tap(open(CampusinnUserLoginActivity.class, new Intent()), button);
        return next(screen);
    }

    @Test
    public void register() throws Exception {
        Activity a = fromLogin(R.id.login_register_click_id, CampussUserRegisterActivity.class);
        type(a, R.id.my_zz_edit_1_id, "13900000009");
        tap(a, R.id.my_zz_send_code_id);
        assertTrue(toast("验证码已发送"));
        assertEquals("register", sent("getMcode", "type"));
        // The backend helper returns the SMS code it issued for this number.
        type(a, R.id.my_zz_edit_4_id, backend.smsCode("13900000009"));
        type(a, R.id.my_zz_edit_5_id, "secret9");
        tap(a, R.id.register_xyb_click_id);
        assertTrue(toast("注册成功"));
        assertEquals("secret9", sent("register", "password"));
        // The new user's token is "U" followed by the phone number.
        assertEquals("U13900000009", SharedPreferencesUtil.getInstance().getToken());
        View ok = inDialog(R.id.delete_confirm_click_id);
        assertTrue(texts(ok.getRootView()).contains("注册成功"));
        tap(ok);
        // Tapping OK finishes the register screen. Only then is HasStudent sent for the new uid
        // and the school choice opened.
        assertTrue(waitFor(a::isFinishing));
        assertEquals("U13900000009", sent("HasStudent", "uid"));
        next(SchoolChooseActivity.class);
    }

    @Test
    public void registerMistakes() throws Exception {
        Activity a = fromLogin(R.id.login_register_click_id, CampussUserRegisterActivity.class);
        // The checks run in order: phone, SMS code, password length, then the server's code check.
        tap(a, R.id.register_xyb_click_id);
        assertTrue(toast("请输入手机号！"));
        type(a, R.id.my_zz_edit_1_id, "13900000009");
        tap(a, R.id.register_xyb_click_id);
        assertTrue(toast("请输入短信验证码！"));
        type(a, R.id.my_zz_edit_4_id, "000000");
        type(a, R.id.my_zz_edit_5_id, "123");
        tap(a, R.id.register_xyb_click_id);
        // "123" is three characters, below the six-character minimum.
        assertTrue(toast("密码长度不得少于6位数！"));
        type(a, R.id.my_zz_edit_5_id, "secret9");
        tap(a, R.id.register_xyb_click_id);
        // With valid input, the fake code 000000 reaches the server and is rejected there.
        assertTrue(toast("验证码错误"));
    }

    @Test
    public void forgotPassword() throws Exception {
        Activity a = fromLogin(R.id.login_forget_click_id, CampusinnUserForgetPasswdActivity.class);
        type(a, R.id.forget_passwd_name_id, "13800000001");
        type(a, R.id.forget_passwd_yzm_edit_id, "x");
        tap(a, R.id.forget_passwd_xyb1_id);
        // A wrong image code is rejected before any SMS request is sent.
        assertTrue(toast("验证码错误，请重新输入！"));
        // The correct image code is read from the `Code` singleton that produced it.
        type(a, R.id.forget_passwd_yzm_edit_id, Code.getInstance().getCode());
        tap(a, R.id.forget_passwd_xyb1_id);
        assertTrue(toast("验证码已发送"));
        assertEquals("forgotLoginPassword", sent("getMcode", "type"));
        // The second section, for the SMS code and new password, is shown only after the code is
        // sent.
        assertTrue(a.findViewById(R.id.forget_passwd_root_2).isShown());
        type(a, R.id.forget_passwd_dxyzm_edit_id, backend.smsCode("13800000001"));
        type(a, R.id.forget_passwd_czmm_edit_id, "newpass1");
        tap(a, R.id.forget_passwd_xyb2_id);
        assertTrue(toast("密码重置成功"));
        assertEquals("newpass1", sent("forgotPassword", "newPassword"));
        // A successful reset finishes the screen, returning to login.
        assertTrue(a.isFinishing());
    }
}

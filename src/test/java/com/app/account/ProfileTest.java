package com.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.app.backend.Backend;
import com.app.ui.activity.user.CampusinnUserChageTelActivity;
import com.app.ui.activity.user.CampusinnUserChangePwdActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.activity.user.CampusinnUserNameChangeActivity;
import com.app.ui.activity.user.CamusinnUserInfoActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The profile ("UserCenter" entry) and the screens it opens: nickname, phone, passwords, photo, sign-out. */
public class ProfileTest extends AccountCase {

    private Activity profile() throws Exception {
        Activity a = entry("UserCenter", CamusinnUserInfoActivity.class);
        assertTrue(shown(a).contains("小明妈妈\n"));
        assertTrue(shown(a).contains("13800000001\n"));
        return a;
    }

    @Test
    public void changeName() throws Exception {
        click(profile(), R.id.user_info_name_relative);
        Activity a = next(CampusinnUserNameChangeActivity.class);
        type(a, R.id.my_zz_edit_1_id, "");
        click(a, R.id.app_title_right_root);
        assertTrue(toast("昵称不能为空哦！"));
        type(a, R.id.my_zz_edit_1_id, "明明妈");
        idleFor(1000);
        click(a, R.id.app_title_right_root);
        assertTrue(toast("修改成功"));
        assertEquals("明明妈", backend.requests("modifyProfile").get(0).param("nickName"));
        assertEquals("明明妈", SharedPreferencesUtil.getInstance().getUserNick());
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePhone() throws Exception {
        click(profile(), R.id.user_info_change_binding_tel_root);
        Activity a = next(CampusinnUserChageTelActivity.class);
        type(a, R.id.change_tel_tel_edit_id, "1380000");
        click(a, R.id.change_tel_tel_send_id);
        assertTrue(toast("手机号码格式错误，请输入正确的手机号!"));
        type(a, R.id.change_tel_tel_edit_id, "13800000001");
        click(a, R.id.change_tel_tel_send_id);
        assertTrue(toast("验证码已发送"));
        type(a, R.id.change_tel_tel_code_id, backend.smsCode("13800000001"));
        click(a, R.id.change_tel_click_id);
        assertTrue(toast("验证成功"));
        assertTrue(a.findViewById(R.id.change_tel_root_2).isShown());
        type(a, R.id.change_tel_tel_edit2_id, "13900000005");
        click(a, R.id.change_tel_tel_send2_id);
        assertTrue(waitFor(() -> backend.smsCode("13900000005") != null));
        type(a, R.id.change_tel_tel_code3_id, backend.smsCode("13900000005"));
        click(a, R.id.change_tel_click2_id);
        assertTrue(toast("手机号修改成功"));
        Backend.Request r = backend.requests("modifyMobile").get(0);
        assertEquals("13800000001", r.param("oldMobile"));
        assertEquals("13900000005", r.param("newMobile"));
        assertEquals("13900000005", SharedPreferencesUtil.getInstance().getUserName());
    }

    private Activity password(int row) throws Exception {
        click(profile(), row);
        Activity a = next(CampusinnUserChangePwdActivity.class);
        type(a, R.id.change_passwd_new_id, "112233");
        type(a, R.id.change_new_passwd_2_id, "112234");
        click(a, R.id.change_passwd_click_id);
        assertTrue(toast("两次密码不相符，请重新输入!"));
        type(a, R.id.change_new_passwd_2_id, "112233");
        click(a, R.id.change_passwd_send_id);
        assertTrue(toast("验证码已发送"));
        type(a, R.id.change_passwd_code_id, backend.smsCode("13800000001"));
        click(a, R.id.change_passwd_click_id);
        return a;
    }

    @Test
    public void changeLoginPassword() throws Exception {
        Activity a = password(R.id.user_info_change_login_pwd_root);
        assertTrue(toast("登录密码修改成功"));
        assertEquals("112233", backend.requests("modifyLoginPassword").get(0).param("newPassword"));
        assertEquals("112233", SharedPreferencesUtil.getInstance().getPasswd());
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePaymentPassword() throws Exception {
        Activity a = password(R.id.user_info_change_pay_pwd_root);
        assertTrue(toast("支付密码设置成功"));
        assertEquals("modifyPaymentPassword", backend.requests("getMcode").get(0).param("type"));
        assertEquals("112233", backend.requests("modifyPaymentPassword").get(0).param("newPassword"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity a = profile();
        click(a, R.id.user_info_change_face_root);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        jpeg(picked);
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        sa.receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(toast("头像上传成功"));
        byte[] sent = Base64.decode(backend.requests("uploadPhoto").get(0).param("photoString"), Base64.DEFAULT);
        assertEquals((byte) 0xFF, sent[0]);
        assertEquals((byte) 0xD8, sent[1]);
        assertEquals("/upload/face/A1001-new.jpg", SharedPreferencesUtil.getInstance().getUserFace());
    }

    private static void jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void signOut() throws Exception {
        Activity a = profile();
        click(a, R.id.user_info_login_id);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定退出登录吗?"));
        d.findViewById(R.id.delete_confirm_click_id).performClick();
        assertTrue(waitFor(() -> !SharedPreferencesUtil.getInstance().getIsLogin()));
        assertEquals("U13800000001", backend.requests("logout").get(0).param("uid"));
        assertEquals("", SharedPreferencesUtil.getInstance().getToken());
        next(CampusinnUserLoginActivity.class);
    }
}

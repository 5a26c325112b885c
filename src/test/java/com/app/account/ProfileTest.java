/*
 * Exercises the profile screen opened from the "UserCenter" entry, and each screen its rows lead
 * to. profile checks the shown nickname and phone. from taps a row and returns the screen it
 * starts, and password drives the shared password form up to its final confirm. Each test types,
 * taps, then checks the toast, the parameter the backend received through sent, and what
 * SharedPreferencesUtil now holds. changePhoto feeds the pick and crop results back by hand
 * through the ShadowActivity, because nothing answers those intents under Robolectric.
 */
package com.app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The profile (the "UserCenter" entry) and what it opens: nickname, phone, passwords, photo, sign-out. */
public class ProfileTest extends AccountCase {

    private Activity profile() throws Exception {
        Activity a = openEntry("UserCenter");
        assertEquals(CamusinnUserInfoActivity.class, a.getClass());
        assertTrue(shown(a).contains("昵称\n小明妈妈\n绑定手机\n13800000001\n"));
        return a;
    }

    private Activity from(int row, Class<?> screen) throws Exception {
        tap(profile(), row);
        return next(screen);
    }

    @Test
    public void changeName() throws Exception {
        Activity a = from(R.id.user_info_name_relative, CampusinnUserNameChangeActivity.class);
        assertTrue(shown(a).contains("小明妈妈"));
        // An empty nickname is refused with a toast; only the later attempt with a name is checked
        // against the backend and the stored nick.
        type(a, R.id.my_zz_edit_1_id, "");
        tap(a, R.id.app_title_right_root);
        assertTrue(toast("昵称不能为空哦！"));
        type(a, R.id.my_zz_edit_1_id, "明明妈");
        tap(a, R.id.app_title_right_root);
        assertTrue(toast("修改成功"));
        assertEquals("明明妈", sent("modifyProfile", "nickName"));
        assertEquals("明明妈", SharedPreferencesUtil.getInstance().getUserNick());
    }

    @Test
    public void changePhone() throws Exception {
        Activity a = from(R.id.user_info_change_binding_tel_root, CampusinnUserChageTelActivity.class);
        // A number that is too short fails the screen's format check with a toast.
        type(a, R.id.change_tel_tel_edit_id, "1380000");
        tap(a, R.id.change_tel_tel_send_id);
        assertTrue(toast("手机号码格式错误，请输入正确的手机号!"));
        type(a, R.id.change_tel_tel_edit_id, "13800000001");
        tap(a, R.id.change_tel_tel_send_id);
        assertTrue(toast("验证码已发送"));
        // The code is read from what the backend recorded for that number, so no SMS is needed.
        type(a, R.id.change_tel_tel_code_id, backend.smsCode("13800000001"));
        tap(a, R.id.change_tel_click_id);
        assertTrue(toast("验证成功"));
        // The second step runs after the current number is verified: a code is sent to the new
        // number and confirmed.
        type(a, R.id.change_tel_tel_edit2_id, "13900000005");
        tap(a, R.id.change_tel_tel_send2_id);
        assertTrue(toast("验证码已发送"));
        // The toast does not prove the backend has recorded the new code yet, so the backend is
        // polled for it.
        assertTrue(waitFor(() -> backend.smsCode("13900000005") != null));
        type(a, R.id.change_tel_tel_code3_id, backend.smsCode("13900000005"));
        tap(a, R.id.change_tel_click2_id);
        assertTrue(toast("手机号修改成功"));
        assertEquals("13900000005", sent("modifyMobile", "newMobile"));
        assertEquals("13900000005", SharedPreferencesUtil.getInstance().getUserName());
    }

    /**
     * Both password rows open the same screen, and this runs its shared flow. A mismatched pair is
     * refused first, then the matching pair is typed, a code is requested and entered, and the
     * final confirm is tapped. The caller checks the outcome toast.
     */
    private Activity password(int row) throws Exception {
        Activity a = from(row, CampusinnUserChangePwdActivity.class);
        type(a, R.id.change_passwd_new_id, "112233");
        type(a, R.id.change_new_passwd_2_id, "112234");
        tap(a, R.id.change_passwd_click_id);
        assertTrue(toast("两次密码不相符，请重新输入!"));
        type(a, R.id.change_new_passwd_2_id, "112233");
        tap(a, R.id.change_passwd_send_id);
        assertTrue(toast("验证码已发送"));
        type(a, R.id.change_passwd_code_id, backend.smsCode("13800000001"));
        tap(a, R.id.change_passwd_click_id);
        return a;
    }

    @Test
    public void changeLoginPassword() throws Exception {
        Activity a = password(R.id.user_info_change_login_pwd_root);
        assertTrue(toast("登录密码修改成功"));
        assertEquals("112233", sent("modifyLoginPassword", "newPassword"));
        // Both the code request and the change must have gone over HTTPS.
        assertTrue(overHttps("getMcode") && overHttps("modifyLoginPassword"));
        assertEquals("112233", SharedPreferencesUtil.getInstance().getPasswd());
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePaymentPassword() throws Exception {
        Activity a = password(R.id.user_info_change_pay_pwd_root);
        assertTrue(toast("支付密码设置成功"));
        // The code request names the payment action in its type parameter.
        assertEquals("modifyPaymentPassword", sent("getMcode", "type"));
        assertEquals("112233", sent("modifyPaymentPassword", "newPassword"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePhoto() throws Exception {
        // Write permission and mounted external storage are set up first, so the photo flow runs
        // with both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity a = profile();
        tap(a, R.id.user_info_change_face_root);
        tap(inDialog(R.id.photo_album));
        ShadowActivity sa = shadowOf(a);
        IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image is a JPEG written to the cache directory, and the result's data is its
        // file URI.
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg"));
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = sa.getNextStartedActivityForResult();
        // Nothing runs the crop here, so the test writes a JPEG at the path that the crop intent
        // names in EXTRA_OUTPUT. It then returns RESULT_OK with no data.
        jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        sa.receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(toast("头像上传成功"));
        byte[] photo = Base64.decode(sent("uploadPhoto", "photoString"), Base64.DEFAULT);
        // The first two bytes must be 0xFF and 0xD8, which give (0xFF << 8) | 0xD8 = 0xFFD8.
        // Masking with 0xFF keeps the signed bytes from going negative.
        assertEquals(0xFFD8, (photo[0] & 0xFF) << 8 | photo[1] & 0xFF); // a JPEG
        assertEquals("/upload/face/A1001-new.jpg", SharedPreferencesUtil.getInstance().getUserFace());
        // the friend list that follows the upload
        assertTrue(waitFor(() -> backend.requests("getUserFriendsData").stream().anyMatch(r -> r.url.host().equals("api.campus.example"))));
        assertTrue(overHttps("getUserFriendsData"));
    }

    /**
     * Writes a 300 by 300 ARGB_8888 bitmap as a JPEG at quality 90. The parent directories are
     * made first, because the crop output path may lie in a directory that does not exist yet.
     */
    private static File jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void signOut() throws Exception {
        tap(profile(), R.id.user_info_login_id);
        // The sign-out row asks for confirmation in a dialog, and the dialog's text is checked
        // before its confirm button is tapped.
        View confirm = inDialog(R.id.delete_confirm_click_id);
        assertTrue(texts(confirm.getRootView()).contains("确定退出登录吗?"));
        tap(confirm);
        // The login flag changes asynchronously, so it is polled. The token is then empty and the
        // sign-in screen has been started.
        assertTrue(waitFor(() -> !SharedPreferencesUtil.getInstance().getIsLogin()));
        assertEquals("U13800000001", sent("logout", "uid"));
        assertEquals("", SharedPreferencesUtil.getInstance().getToken());
        next(CampusinnUserLoginActivity.class);
    }
}

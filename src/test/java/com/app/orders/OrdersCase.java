package com.app.orders;

import android.app.Dialog;
import android.view.View;

import com.app.AppCase;
import com.app.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The order and wallet screens' tests (on a tall screen, so lists show all rows): the parent 13800000001 signed in. */
@Config(qualifiers = "h1200dp")
public abstract class OrdersCase extends AppCase {

    @Before
    public void signIn() {
        SharedPreferencesUtil.getInstance().setToken("U13800000001");
        SharedPreferencesUtil.getInstance().setUserName("13800000001");
        SharedPreferencesUtil.getInstance().setIsLogin(true);
        SharedPreferencesUtil.getInstance().setRoleType("1");
    }

    /** The dialog shown last, once it shows the text. */
    public static Dialog dialogWith(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A tap on a view bound by ButterKnife. Its listener ignores taps until a runnable it posts has run,
     * and a test that ended before that would leave every later tap ignored: let it take this one.
     */
    public static void tap(View v) {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        idleFor(100);
    }
}

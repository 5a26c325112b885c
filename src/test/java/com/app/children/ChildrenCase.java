package com.app.children;

import android.view.View;

import com.app.AppCase;
import com.app.utils.sharepreferences.SharedPreferencesUtil;

import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The children screens' tests (on a tall screen, so lists show all rows): the parent 13800000001 signed in. */
@Config(qualifiers = "h1000dp")
public abstract class ChildrenCase extends AppCase {

    public static void signIn() {
        SharedPreferencesUtil.getInstance().setToken("U13800000001");
        SharedPreferencesUtil.getInstance().setUserName("13800000001");
        SharedPreferencesUtil.getInstance().setIsLogin(true);
        SharedPreferencesUtil.getInstance().setRoleType("1");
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

    /** A screen's view that the app keeps only in a field (a popup's list). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object screen, String name) throws ReflectiveOperationException {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(screen);
    }
}

package com.app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.AppCase;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screens, for the parent 13800000001 signed in as the login screen leaves it. */
public abstract class AccountCase extends AppCase {

    @Before
    public void signIn() {
        SharedPreferencesUtil p = SharedPreferencesUtil.getInstance();
        p.setToken("U13800000001");
        p.setIsLogin(true);
        p.setBindChild(true);
        p.setRoleType("1");
        p.setUserName("13800000001");
        p.setUserNick("小明妈妈");
    }

    /** Opens the screen a main-screen entry ("My" page, tab, grid) with this target starts. */
    static Activity entry(String target, Class<?> screen) throws Exception {
        AppConfig.startTypeActivity(target, RuntimeEnvironment.getApplication(), false);
        return next(screen);
    }

    /** Opens the screen the app started last, which must be the given one. */
    static Activity next(Class<?> screen) throws Exception {
        Intent in = started();
        assertEquals(screen.getName(), in.getComponent().getClassName());
        return follow(in);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view, once the last click's debounce (butterknife's one click per frame) has passed. */
    static void click(Activity a, int id) {
        idleFor(100);
        a.findViewById(id).performClick();
        idleFor(100);
    }

    /** The named value of the app's first request with this action. */
    String sent(String action, String name) {
        return backend.requests(action).get(0).param(name);
    }

    static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}

package com.app.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.AppCase;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;


/** The shop's screens for the parent 13800000001 signed in (as the login screen leaves it), shop 1 chosen. */
public abstract class ShopCase extends AppCase {

    @Before
    public void signIn() throws Exception {
        SharedPreferencesUtil p = SharedPreferencesUtil.getInstance();
        p.setToken("U13800000001");
        p.setIsLogin(true);
        p.setUserIsSetPwd(true);
        p.setUserNick("小明妈妈");
        p.setUserName("13800000001");
        p.setShopID("1");
        p.setShopName("阳光校园驿站");
    }

    /** Opens what a main-screen entry (AppConfig target) opens. */
    public static Activity entry(String target) throws Exception {
        AppConfig.startTypeActivity(target, RuntimeEnvironment.getApplication(), false);
        return follow(started());
    }

    /** The named value of the last request of the action. */
    public String sent(String action, String param) {
        return backend.requests(action).get(backend.requests(action).size() - 1).param(param);
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static TextView withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    public static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}

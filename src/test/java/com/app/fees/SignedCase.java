package com.app.fees;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.AppCase;
import com.app.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Before;

/** Screens of the parent 13800000001 signed in, as the login screen leaves it; finding views by their text. */
public abstract class SignedCase extends AppCase {

    /**
     * Runs before each test, so every screen finds the parent signed in with a bound child and
     * role "1".
     */
    @Before
    public void signIn() {
        SharedPreferencesUtil p = SharedPreferencesUtil.getInstance();
        p.setToken("U13800000001");
        p.setIsLogin(true);
        p.setBindChild(true);
        p.setRoleType("1");
        p.setUserIsSetPwd(true);
        p.setShopID("1");
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView withText(View v, String text) {
        // A hidden view is skipped with all its children, so text that shows only in hidden views
        // gives null.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The whole text must match, not just part of it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits until the screen shows the text; fails with what it shows and what the app sent. */
    public void waitShown(Activity a, String text) {
        // On failure, the message lists the screen's text and every request sent, so a missing
        // text can be traced to what was asked.
        if (!waitFor(() -> shown(a).contains(text))) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + shown(a)
                    + "\nrequests: " + backend.requests());
        }
    }

    public static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}

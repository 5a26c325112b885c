package com.app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.app.AppCase;
import com.app.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Before;

/** The account screens, for the parent 13800000001 signed in as the login screen leaves it. */
public abstract class AccountCase extends AppCase {

    @Before
    public void signedIn() {
        // Every account test starts signed in with a bound pupil. The nickname is the one the
        // profile is expected to show.
        signIn("1");
        SharedPreferencesUtil.getInstance().setBindChild(true);
        SharedPreferencesUtil.getInstance().setUserNick("小明妈妈");
    }

    /** Waits for the next screen the app starts, which must be the given one, and opens it. */
    static Activity next(Class<?> screen) throws Exception {
        // Waits for a start and fails if it names another screen.
        Intent in = nextStarted();
        assertEquals(screen.getName(), in.getComponent().getClassName());
        return follow(in);
    }

    /** Waits until the latest toast is this text. */
    static boolean toast(String text) {
        // Toasts that follow a backend answer come later than the tap, so this polls.
        return waitFor(() -> text.equals(toast()));
    }
}

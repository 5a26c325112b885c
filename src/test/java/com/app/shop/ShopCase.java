package com.app.shop;

import com.app.AppCase;
import com.app.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Before;

/** The shop's screens for the parent 13800000001 signed in (as the login screen leaves it), shop 1 chosen. */
public abstract class ShopCase extends AppCase {

    @Before
    public void signedIn() {
        signIn("1");
        // These are written after signIn, so they are in place before any test opens a screen.
        SharedPreferencesUtil p = SharedPreferencesUtil.getInstance();
        p.setUserIsSetPwd(true);
        p.setUserNick("小明妈妈");
        p.setShopID("1");
        p.setShopName("阳光校园驿站");
    }
}

package com.app.orders;

import android.app.Dialog;

import com.app.AppCase;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** The order and wallet screens' tests (on a tall screen, so lists show all rows): the parent 13800000001 signed in. */
public abstract class OrdersCase extends AppCase {

    @Before
    public void signedIn() {
        signIn("1");
    }

    /** The dialog shown last, once it shows the text. */
    public static Dialog dialogWith(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }
}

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

    /** Waits for the dialog shown last to show the text, and gives that dialog. */
    public static Dialog dialogWith(String text) {
        // The lambda can only set an element of an effectively final array, and this one keeps the
        // dialog that matched.
        Dialog[] shown = new Dialog[1];
        // Read fresh on every try, so a dialog shown later in the wait is checked too.
        if (!waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && texts(shown[0].getWindow().getDecorView()).contains(text))) {
            throw new AssertionError("the dialog shown last shows no \"" + text + "\"");
        }
        return shown[0];
    }
}

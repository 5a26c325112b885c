// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx); the payment service is out
// of reach. startPay answers through the activity's onActivityResult with the extra "pay_result":
// "cancel", unless a test has called setPaidForTest(true), then "success" with "result_data".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    private static volatile boolean sPaidForTest;

    /** For tests only: make the following payments answer paid (true) or not paid (false). */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final boolean paid = sPaidForTest && tn != null && !tn.isEmpty();
        final Intent data = new Intent().putExtra("pay_result", paid ? "success" : "cancel");
        if (paid) data.putExtra("result_data", "{\"tn\":\"" + tn + "\"}");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
                    try {
                        Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                        m.setAccessible(true);
                        // Called directly by reflection; the real plugin answers through an
                        // activity it launches.
                        m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                        return;
                    } catch (NoSuchMethodException ignored) {
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return 0;
    }
}

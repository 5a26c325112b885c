/*
 * Static helpers for dp and pixel conversion and for logging gated by a debug flag. It also holds
 * a lazily created single instance that reuses one Toast.
 */
package com.app.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.ThisAppApplication;

public class DebugUntil {
    private static final String Tag = "RG";

    /**
     * Off by default. Because the field is public and static, any code can switch logging on.
     */
    public static boolean mFlagLogDebug = false;
    private Toast mToast ;

    /**
     * Rounds to the nearest pixel for positive values. For example, 10dp at density 2.0 gives
     * 10*2+0.5 = 20.5, which truncates to 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * For example, 25px at density 1.5 gives 16.67+0.5 = 17.17, which truncates to 17.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static void logDebug(String str) {
        if (mFlagLogDebug) {
            // Logs at error level under the tag "RG".
            Log.e(Tag, str);
        }

    }

    public static DebugUntil mDebugUntil = null;
    /**
     * The instance is created on the first call and returned unchanged after that.
     */
    public static DebugUntil createInstance() {
        DebugUntil instance;
        if(mDebugUntil == null)
            DebugUntil.mDebugUntil = new DebugUntil();
        instance = mDebugUntil;
        return instance;
    }

    public static void SystemPrintOut(String Tag, String Content) {
        // Prints only while the flag is on and no instance has yet been created.
        if(mFlagLogDebug && mDebugUntil == null){
            System.out.printf("%s", Tag + "------>>>>>>" + Content);
        }
    }

    public  void toastStr(String str, Context context) {

        // One Toast is kept and reused, so a new message replaces the text instead of queueing
        // another toast. The context is used only when the Toast is first created.
        if (mToast == null) {
            mToast = Toast.makeText(context, str, 1000);
            mToast.show();
        } else {
            mToast.setText(str);
            mToast.show();
        }

    }

    public  void toastStr(String str) {

        if (mToast == null) {
            // Uses the application context, so it does not depend on any activity.
            mToast = Toast.makeText(ThisAppApplication.getInstance(), str, 1000);
            mToast.show();
        } else {
            mToast.setText(str);
            mToast.show();
        }

    }

    private DebugUntil() {
        super();
    }
}

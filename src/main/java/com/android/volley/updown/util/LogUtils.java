/*
 * Writes debug and error log lines when the matching static switch is on, tagging each line with
 * the simple class name, method and line number of the code that called d or e.
 */
package com.android.volley.updown.util;

import android.util.Log;

/**
 * Logging under a tag made of the calling class and method, e.g. "LeaveActivity.submit(L120)".
 */
public class LogUtils {
    public static boolean allowD = true;
    public static boolean allowE = true;

    private static String tag() {
        // Frame 0 is tag(), frame 1 is d or e, and frame 2 is their caller, so tag must be called
        // straight from d or e for the tag to name the right place.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String cls = caller.getClassName();
        cls = cls.substring(cls.lastIndexOf('.') + 1);
        return cls + "." + caller.getMethodName() + "(L" + caller.getLineNumber() + ")";
    }

    public static void d(String content) {
        if (allowD) {
            Log.d(tag(), content);
        }
    }

    public static void e(String content) {
        if (allowE) {
            Log.e(tag(), content);
        }
    }
}

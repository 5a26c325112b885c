package com.app.ui.view.refreshview.utils;

import android.util.Log;

/**
 * Debug log of the refresh views, also used app-wide for request and response traces.
 */
public class LogUtils {

    private static final String TAG = "XRefreshView";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

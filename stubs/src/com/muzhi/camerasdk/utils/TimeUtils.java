// Stand-in for com.muzhi.camerasdk.utils.TimeUtils (CameraSDK, not served): a length in seconds
// (a video's duration) as "mm:ss", or "h:mm:ss" from an hour on.
package com.muzhi.camerasdk.utils;

import java.util.Locale;

public class TimeUtils {

    public static String formatDateTime(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}

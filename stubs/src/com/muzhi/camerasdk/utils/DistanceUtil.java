// Stand-in for com.muzhi.camerasdk.utils.DistanceUtil (CameraSDK, not served): dp to pixels.
package com.muzhi.camerasdk.utils;

import android.content.Context;

public class DistanceUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Static helpers that override an activity's pending transition: push-left animations when a
 * screen opens, push-right when it closes.
 */
package com.app.utils;

import android.app.Activity;

import com.gh2.xyyz.R;

public class ActivityStartAndFinshAnimation {

    public static void ActivityStartAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    public static void ActivityFinish(Activity activity) {
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);

    }
}

package com.app.utils;

import android.app.Activity;
import android.widget.Toast;

import com.app.ThisAppApplication;

/**
 * Back on the main screen: the first press asks for a second one, a second press within two
 * seconds closes every open screen.
 */
public class ExitApplication {
    private static long mFirstPressTime;

    public static void exit(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - mFirstPressTime > 2000) {
            mFirstPressTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            return;
        }
        mFirstPressTime = 0;
        AppManager.getAppManager().finishAllActivity();
        ThisAppApplication.getInstance().finishAllActivity();
        activity.finish();
    }
}

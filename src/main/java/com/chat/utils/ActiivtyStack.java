/*
 * Holds pushed activities in one lazily created, process-wide list; clearAllActivity finishes each
 * of them and empties the list.
 */
package com.chat.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面栈: 账号在别处登录或被移除时一次关掉所有聊天页面
 */
public class ActiivtyStack {
    private static ActiivtyStack instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ActiivtyStack getScreenManager() {
        if (instance == null) {
            instance = new ActiivtyStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Duplicates are kept; popActivity removes only the first matching entry.
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public void clearAllActivity() {
        // Loops over a copy, so popActivity calls made while finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}

/*
 * Holds a lazily created single instance that lists the activities registered with it, so that all
 * of them can be finished at once.
 */
package com.app.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open activities (weakly, so finished ones drop out) to close them all on exit.
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Weak references, so registering an activity does not keep it in memory after it is gone.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    public synchronized void finishAllActivity() {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            // Skips activities already collected or already finishing, and removes every entry, so
            // the list is empty afterwards.
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
            it.remove();
        }
    }
}

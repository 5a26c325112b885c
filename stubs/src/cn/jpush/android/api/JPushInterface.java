// Stand-in for the JPush push client (cn.jpush.android.api.JPushInterface). The push service is out
// of reach: nothing is registered or shown, and setting an alias answers that it failed.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Result code given to TagAliasCallback: the push service could not be reached. */
    public static final int RESULT_UNREACHABLE = -1;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        // The callback runs at once on the calling thread, before setAlias returns, rather than
        // later from the push service.
        if (callback != null) callback.gotResult(RESULT_UNREACHABLE, alias, null);
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    /** No push notification is ever shown, so there is none to clear. */
    public static void clearAllNotifications(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

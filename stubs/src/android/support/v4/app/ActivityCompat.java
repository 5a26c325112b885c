// Stand-in for android.support.v4.app.ActivityCompat. It replaces the whole class of the served
// support-v4 r7 jar (which lacks requestPermissions and OnRequestPermissionsResultCallback), so it
// keeps r7's invalidateOptionsMenu and startActivities, which that jar's own classes call.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class ActivityCompat {

    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static boolean invalidateOptionsMenu(Activity activity) {
        activity.invalidateOptionsMenu();
        return true;
    }

    public static boolean startActivities(Activity activity, Intent[] intents) {
        activity.startActivities(intents);
        return true;
    }

    /**
     * Has no API-level branch, unlike the library's pre-23 callback path.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

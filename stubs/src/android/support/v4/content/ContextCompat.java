// Stand-in for android.support.v4.content.ContextCompat (newer support-v4, not served): forwards to
// the platform's Context methods.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /**
     * Calls Context.getColor directly, which needs API 23; the real ContextCompat also works on
     * older platforms.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

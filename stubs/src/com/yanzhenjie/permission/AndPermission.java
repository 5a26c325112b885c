// Stand-in for com.yanzhenjie.permission.AndPermission (not served): send() asks for the missing
// permissions through Activity.requestPermissions (or, when all are held, answers at once), and
// onRequestPermissionsResult calls the target's method marked @PermissionYes or @PermissionNo with
// that request code.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static class Request {
        private final Activity mActivity;
        private int mRequestCode;
        private String[] mPermissions = new String[0];

        Request(Activity activity) {
            mActivity = activity;
        }

        public Request requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public void send() {
            List<String> missing = new ArrayList<String>();
            for (String p : mPermissions) {
                // No API-level check here; the real library treats everything as granted below
                // Android 6.0.
                if (mActivity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                call(mActivity, mRequestCode, true, Arrays.asList(mPermissions));
            } else {
                mActivity.requestPermissions(missing.toArray(new String[0]), mRequestCode);
            }
        }
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied)
                    .add(permissions[i]);
        }
        if (denied.isEmpty()) {
            call(target, requestCode, true, granted);
        } else {
            call(target, requestCode, false, denied);
        }
    }

    /** Calls the target's methods marked for this code and answer; they take no argument or the permission list. */
    private static void call(Object target, int requestCode, boolean yes, List<String> permissions) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                PermissionYes y = m.getAnnotation(PermissionYes.class);
                PermissionNo n = m.getAnnotation(PermissionNo.class);
                if (yes ? y == null || y.value() != requestCode : n == null || n.value() != requestCode) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    if (m.getParameterTypes().length == 0) {
                        m.invoke(target);
                    } else {
                        m.invoke(target, permissions);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}

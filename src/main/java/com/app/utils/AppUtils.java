package com.app.utils;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.app.utils.sharepreferences.SharedPreferencesUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters, input checks, keyboard and unit helpers shared by the screens.
 */
public class AppUtils {
    private static long mLastClickTime;

    /**
     * The parameters every common.ashx form post carries: the login token as "uid".
     */
    public static Map<String, String> getDefaultParams(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", SharedPreferencesUtil.getInstance().getToken());
        return map;
    }

    /**
     * Logs the form parameters as a query string, e.g. "action=x&uid=y".
     */
    public static void printUrlWithParams(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            // Entries come in HashMap order, not in the order they were put, and values are not
            // URL-encoded.
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        Log.d("AppUtils", "params: " + sb);
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * Mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isPhoneNum(String phone) {
        // Surrounding spaces are allowed. "13812345678" passes; "12812345678" and a 10-digit
        // number fail.
        return phone != null && phone.trim().matches("^1[3-9]\\d{9}$");
    }

    /**
     * True when called again within one second of the previous call, so a double tap acts once.
     */
    public static synchronized boolean RepeatClick() {
        // One timestamp is shared by all callers, so a tap on a second button within a second also
        // counts as a repeat.
        long now = System.currentTimeMillis();
        boolean repeat = now - mLastClickTime < 1000;
        // The time is updated even on a repeat, so taps under a second apart keep counting as
        // repeats.
        mLastClickTime = now;
        return repeat;
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The first non-loopback IPv4 address of this device, or "" when there is none.
     */
    public static String getLocalIpAddressV4() {
        try {
            // getNetworkInterfaces can return null, and the exception that causes here is caught,
            // so the result is "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10dp at density 1.5 gives 15,
        // and 3dp at 1.33 gives 4.
        return (int) (dpValue * scale + 0.5f);
    }
}

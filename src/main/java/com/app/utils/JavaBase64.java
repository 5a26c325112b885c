package com.app.utils;

import android.util.Base64;

/**
 * Base64 text of image bytes for upload, on one line.
 */
public class JavaBase64 {

    public static String encode(byte[] data, int offset, int len) {
        return Base64.encodeToString(data, offset, len, Base64.NO_WRAP);
    }
}

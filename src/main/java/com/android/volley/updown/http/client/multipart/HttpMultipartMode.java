/*
 * The two multipart modes, STRICT and BROWSER_COMPATIBLE, with no extra data.
 */
package com.android.volley.updown.http.client.multipart;

public enum HttpMultipartMode {
    STRICT,
    BROWSER_COMPATIBLE
}

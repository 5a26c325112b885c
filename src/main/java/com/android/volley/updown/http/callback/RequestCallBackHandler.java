/*
 * Callback taking total and current counts and a flag that forces a UI refresh; it returns a
 * boolean.
 */
package com.android.volley.updown.http.callback;

public interface RequestCallBackHandler {
    public boolean updateProgress(long total, long current, boolean forceUpdateUI);
}

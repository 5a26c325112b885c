package com.app.http;

import com.android.volley.DefaultRetryPolicy;

/**
 * The app's request policy: 20 s to answer and no automatic retry, so a slow POST is never sent
 * twice.
 */
public class MyDefaultRetryPolicy extends DefaultRetryPolicy {

    public MyDefaultRetryPolicy() {
        // 20000 ms timeout and 0 retries, so the backoff multiplier is never applied.
        super(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }
}

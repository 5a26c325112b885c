/*
 * A callback that receives a request's type tag first, and then either the parsed result or the
 * Volley error.
 */
package com.app.http;

import com.android.volley.VolleyError;

/**
 * Volley 回调
 */
public interface HttpCallBackUi<T> {

    public void requestType(String type);

    public void success(T para);

    public void failed(VolleyError error);
}

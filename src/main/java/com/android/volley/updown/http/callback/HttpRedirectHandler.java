/*
 * Contract that maps a received HttpResponse to a new HttpRequestBase to send next.
 */
package com.android.volley.updown.http.callback;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

public interface HttpRedirectHandler {
    public HttpRequestBase getDirectRequest(HttpResponse response);
}

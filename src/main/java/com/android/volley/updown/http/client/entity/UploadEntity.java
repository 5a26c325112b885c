/*
 * Contract for entities that accept a RequestCallBackHandler, whose updateProgress reports total
 * and current counts.
 */
package com.android.volley.updown.http.client.entity;

import com.android.volley.updown.http.callback.RequestCallBackHandler;

public interface UploadEntity {
    public void setCallBackHandler(RequestCallBackHandler callBackHandler);

}

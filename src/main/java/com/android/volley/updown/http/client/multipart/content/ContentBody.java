/*
 * A content descriptor that can also write its body to an OutputStream, report a file name, and
 * take the multipart entity's CallBackInfo.
 */
package com.android.volley.updown.http.client.multipart.content;

import com.android.volley.updown.http.client.multipart.MultipartEntity;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody extends ContentDescriptor {

    public void writeTo(final OutputStream out) throws IOException;

    public String getFilename();

    public void setCallBackInfo(MultipartEntity.CallBackInfo callBackInfo);
}

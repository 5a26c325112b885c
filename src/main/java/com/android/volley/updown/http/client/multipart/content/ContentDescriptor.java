package com.android.volley.updown.http.client.multipart.content;

/**
 * What a multipart body part says about itself in its headers.
 */
public interface ContentDescriptor {

    /** The MIME type, e.g. "image/png". */
    String getMimeType();

    /** The charset of text content, or null. */
    String getCharset();

    /** The Content-Transfer-Encoding, e.g. "binary". */
    String getTransferEncoding();

    /** The length in bytes, or -1 when unknown. */
    long getContentLength();
}

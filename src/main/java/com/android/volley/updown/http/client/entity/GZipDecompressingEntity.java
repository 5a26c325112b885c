/*
 * Gzip variant of DecompressingEntity: decorate wraps the given stream in a GZIPInputStream, which
 * inflates gzip data as it is read. getContentEncoding returns null, so the wrapper reports no
 * encoding for the inflated body.
 */
package com.android.volley.updown.http.client.entity;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class GZipDecompressingEntity  extends DecompressingEntity {

    public GZipDecompressingEntity(final HttpEntity entity) {
        super(entity);
    }

    @Override
    InputStream decorate(final InputStream wrapped) throws IOException {
        return new GZIPInputStream(wrapped);
    }

    @Override
    public Header getContentEncoding() {

        /* This HttpEntityWrapper has dealt with the Content-Encoding. */
        return null;
    }
}

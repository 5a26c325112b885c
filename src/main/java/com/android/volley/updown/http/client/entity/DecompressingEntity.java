package com.android.volley.updown.http.client.entity;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps a compressed entity: its content is read through decorate(), and its length is unknown
 * once decompressed.
 */
public abstract class DecompressingEntity extends HttpEntityWrapper {
    /**
     * The stream from the first getContent of a streamed entity; null until then, and never set
     * for a non-streamed one.
     */
    private InputStream content;

    public DecompressingEntity(final HttpEntity wrapped) {
        super(wrapped);
    }

    /**
     * Called on every getContent of a non-streamed entity, so it must build a new stream each
     * time.
     */
    abstract InputStream decorate(final InputStream wrapped) throws IOException;

    /**
     * A streamed entity can be read once, so its decorated stream is kept and handed out again.
     */
    @Override
    public InputStream getContent() throws IOException {
        if (wrappedEntity.isStreaming()) {
            if (content == null) {
                content = decorate(wrappedEntity.getContent());
            }
            return content;
        }
        return decorate(wrappedEntity.getContent());
    }

    @Override
    public long getContentLength() {
        // The decompressed size differs from the wrapped entity's length, so -1 tells callers to
        // read to end of stream.
        return -1;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // For a streamed entity this is the cached stream, so once writeTo closes it, later calls
        // get the same closed stream.
        InputStream in = getContent();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                outstream.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}

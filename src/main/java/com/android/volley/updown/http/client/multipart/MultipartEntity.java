/*
 * Builds a multipart/form-data body from parts added in order, then writes each part as a header
 * block, the part's own bytes and a CRLF, followed by one closing boundary line. getContentLength
 * adds up those same pieces, so the total is known only when every part reports its own length;
 * one part of unknown length makes the entity non-repeatable, chunked and streaming. writeTo seeds
 * the shared CallBackInfo with that total and a running position before the parts write, and ends
 * with a forced progress report. Parts must all be added before writeTo runs.
 */
package com.android.volley.updown.http.client.multipart;

import com.android.volley.updown.http.callback.RequestCallBackHandler;
import com.android.volley.updown.http.client.entity.UploadEntity;
import com.android.volley.updown.http.client.multipart.content.ContentBody;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body built from named parts, written straight to the connection, with
 * upload progress reported to the callback handler as the parts write.
 */
public class MultipartEntity implements HttpEntity, UploadEntity {

    /**
     * Progress shared with the parts while they write: they add to pos and call doCallBack.
     */
    public static class CallBackInfo {
        /**
         * Left null when no handler is set; doCallBack then always answers true.
         */
        public RequestCallBackHandler callBackHandler;
        /**
         * The figure from getContentLength, so it is -1 when any part's length is unknown.
         */
        public long totalLength;
        /**
         * Running count of bytes written so far, covering part headers, CRLF separators and the
         * closing line as well as body bytes.
         */
        public long pos;

        /** Reports progress; false means the upload should stop. */
        public boolean doCallBack(boolean forceUpdateUI) {
            // A null handler counts as a go-ahead, so an entity with no handler reports no
            // progress and never asks to stop.
            return callBackHandler == null || callBackHandler.updateProgress(totalLength, pos, forceUpdateUI);
        }
    }

    /**
     * Used for the boundary lines, the CRLF separators and, in strict mode, the whole part header.
     */
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private final CallBackInfo callBackInfo = new CallBackInfo();
    private final HttpMultipartMode mode;
    private final String boundary;
    private final Charset charset;
    /**
     * names and bodies are parallel lists: index i in both is one part, and addPart is what keeps
     * them the same size.
     */
    private final List<String> names = new ArrayList<String>();
    private final List<ContentBody> bodies = new ArrayList<ContentBody>();

    public MultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
        this.mode = mode == null ? HttpMultipartMode.STRICT : mode;
        // A random UUID with its dashes removed gives a 32-character hex boundary when none is
        // passed.
        this.boundary = boundary != null ? boundary : UUID.randomUUID().toString().replace("-", "");
        this.charset = charset != null ? charset : Charset.forName("UTF-8");
    }

    public MultipartEntity() {
        this(HttpMultipartMode.STRICT, null, null);
    }

    /**
     * Nothing stops two parts from sharing a name; each is written as its own part, in the order
     * added.
     */
    public void addPart(String name, ContentBody body) {
        names.add(name);
        bodies.add(body);
    }

    @Override
    public void setCallBackHandler(RequestCallBackHandler callBackHandler) {
        callBackInfo.callBackHandler = callBackHandler;
    }

    /**
     * For name "photo", filename "a.png" and type "image/png", strict mode gives "--B", then the
     * Content-Disposition line with name and filename, "Content-Type: image/png", a
     * Content-Transfer-Encoding line, and a blank line. The bytes are rebuilt on each call, and
     * getContentLength and writeTo must get identical bytes for the declared length to match what
     * is written.
     */
    private byte[] partHeader(int i) {
        ContentBody body = bodies.get(i);
        StringBuilder sb = new StringBuilder("--").append(boundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
        if (body.getFilename() != null) {
            sb.append("; filename=\"").append(body.getFilename()).append('"');
        }
        sb.append("\r\nContent-Type: ").append(body.getMimeType());
        if (body.getCharset() != null) {
            sb.append("; charset=").append(body.getCharset());
        }
        sb.append("\r\n");
        if (mode == HttpMultipartMode.STRICT) {
            sb.append("Content-Transfer-Encoding: ").append(body.getTransferEncoding()).append("\r\n");
        }
        sb.append("\r\n");
        // Browser-compatible mode writes names in the body charset; strict mode keeps to ASCII.
        return sb.toString().getBytes(mode == HttpMultipartMode.STRICT ? ASCII : charset);
    }

    private byte[] closing() {
        // The boundary with "--" on both sides ends the body, so it follows the last part's CRLF.
        return ("--" + boundary + "--\r\n").getBytes(ASCII);
    }

    @Override
    public long getContentLength() {
        // With a 32-character boundary the closing line is 38 bytes; one part with a 100-byte
        // header and a 500-byte body gives 38 + 100 + 500 + 2 = 640.
        long len = closing().length;
        for (int i = 0; i < bodies.size(); i++) {
            long body = bodies.get(i).getContentLength();
            if (body < 0) {
                return -1;
            }
            // The 2 is the CRLF that writeTo puts after each body.
            len += partHeader(i).length + body + 2;
        }
        return len;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Recomputes every header, so a part added or changed before this call is counted here.
        callBackInfo.totalLength = getContentLength();
        callBackInfo.pos = 0;
        for (int i = 0; i < bodies.size(); i++) {
            byte[] header = partHeader(i);
            out.write(header);
            // Header bytes are counted here, so a part adds only its own bytes to pos while it
            // writes.
            callBackInfo.pos += header.length;
            ContentBody body = bodies.get(i);
            // Each part gets the same CallBackInfo, so the position carries over from one part to
            // the next.
            body.setCallBackInfo(callBackInfo);
            body.writeTo(out);
            out.write("\r\n".getBytes(ASCII));
            callBackInfo.pos += 2;
        }
        byte[] end = closing();
        out.write(end);
        callBackInfo.pos += end.length;
        out.flush();
        // forceUpdateUI true lets the last report through after everything has been flushed.
        callBackInfo.doCallBack(true);
    }

    @Override
    public boolean isRepeatable() {
        // Repeatable here just means the total length is known; isChunked and isStreaming are its
        // opposite.
        return getContentLength() >= 0;
    }

    @Override
    public boolean isChunked() {
        return !isRepeatable();
    }

    @Override
    public boolean isStreaming() {
        return !isRepeatable();
    }

    @Override
    public Header getContentType() {
        // Only browser-compatible mode adds a charset parameter, matching partHeader's use of that
        // charset for the header text.
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary
                + (mode == HttpMultipartMode.BROWSER_COMPATIBLE ? "; charset=" + charset.name() : ""));
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    /**
     * The body can only be produced by writeTo.
     */
    @Override
    public InputStream getContent() {
        throw new UnsupportedOperationException("Multipart form entity does not implement #getContent()");
    }

    @Override
    public void consumeContent() {
        // When the length is known this does nothing; it throws only in the streaming case.
        if (isStreaming()) {
            throw new UnsupportedOperationException("Streaming entity does not implement #consumeContent()");
        }
    }
}

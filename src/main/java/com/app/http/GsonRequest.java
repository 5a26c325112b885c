/*
 * Sends a string body and turns the JSON reply into T with Gson, using the TypeToken set by the
 * caller. The body text is held in one field that is filled by setRequestBody or setRequestString.
 * Both getBody and the SIGN header read that field, so the body must be set before Volley sends
 * the request, or the signature and the payload will not match. parseNetworkResponse decodes the
 * bytes with the charset named in the response headers. It then hands the parsed object to
 * deliverResponse, which passes it on to the stored listener.
 */
package com.app.http;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.AppConfig;
import com.app.utils.MD5;
import com.app.utils.StringUtil;
import com.app.utils.TDevice;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends JsonRequest<T> {
    private final Gson mGson = new Gson();
    private final Response.Listener<T> mListener;
    private TypeToken<T> mTypeToken;
    /**
     * Starts as "" so that getBody and the signature never see null; each setter overwrites the
     * previous value.
     */
    private String requestBody = "";


    public void setTypeToke(TypeToken<T> toke) {
        mTypeToken = toke;
    }

    private String mBodyContentType;

    public void setBodyContentType(String contentType) {
        mBodyContentType = contentType;
    }

    @Override
    public String getBodyContentType() {
        // A null or empty custom type falls back to JsonRequest's own content type.
        return StringUtil.isEmptyString(mBodyContentType) ? super.getBodyContentType() : mBodyContentType;
    }


    public GsonRequest(int method, String url, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        // The super body is null because the real body comes from the getBody override; the
        // listener is also kept here because deliverResponse is overridden.
        super(method, url, null, listener, errorListener);
        mListener = listener;
        // Responses may be cached, using the cache entry that parseNetworkResponse builds from the
        // response headers.
        setShouldCache(true);

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        headers.put("User-Agent", "XYYZ/" + TDevice.getVersionName() + " Android/" + Build.VERSION.RELEASE);


        // The same timestamp string goes into the header and into the hash, so the server can
        // recompute SIGN from the body, TimeStamp and the fixed salt.
        String time = AppConfig.getCurrentAndServiewTimeZone().getTime() + "";
        headers.put("TimeStamp", time);
        // If hashing throws, SIGN is left out and the request still goes out with the other
        // headers.
        try {
            // 签名：请求体 + 时间戳 + 盐值 的 MD5 大写
            headers.put("SIGN", MD5.encryptMD5(requestBody + time + "YOUR_SIGN_SALT").toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> tResponse;
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            System.out.println("json--->>>" + json);

            T t = null;

            // Without a TypeToken, t stays null and the listener receives success(null).
            if (mTypeToken != null)
                t = mGson.fromJson(json, mTypeToken.getType());

            tResponse = Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            tResponse = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            tResponse = Response.error(new ParseError(e));
        }
        return tResponse;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    public <E> void setRequestBody(E data) {
        // Gson serializes the whole object; for example, a map {"id":1} becomes {"id":1}.
        requestBody = mGson.toJson(data);
        System.out.println("---json>>>" + requestBody);
    }

    /**
     * 设置请求字符串
     *
     * @param json
     */
    public void setRequestString(String json) {
        // A null or empty string keeps the earlier body instead of clearing it.
        if (!StringUtil.isEmptyString(json)) {
            requestBody = json;
        }
        System.out.println("---requestBody>>>" + requestBody);
        LogUtils.e(requestBody);
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        try {
            // Encoded with Volley's params encoding; if that encoding is unsupported, null is
            // returned and no body is sent.
            body = requestBody.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return body;
    }
}

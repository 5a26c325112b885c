// Stand-in for okhttputils' request base (com.lzy.okhttputils.request.BaseRequest): collects url,
// tag, headers, params, timeout and cache settings, sends the request through okhttp3 and calls the
// callback back on the main thread.
package com.lzy.okhttputils.request;

import android.util.Log;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.ByteString;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;
    private long connTimeOut;
    private CacheMode cacheMode = OkHttpUtils.getInstance().getCacheMode();
    private String cacheKey;

    protected BaseRequest(String url) {
        this.url = url;
        this.cacheKey = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R connTimeOut(long millis) {
        this.connTimeOut = millis;
        return (R) this;
    }

    /** Sets a header, replacing an earlier value under that name. */
    public R headers(String key, String value) {
        if (value != null) headers.set(key, value);
        return (R) this;
    }

    public R params(Map<String, String> map) {
        if (map != null) params.putAll(map);
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return (R) this;
    }

    public R cacheKey(String key) {
        this.cacheKey = key;
        return (R) this;
    }

    /** The url and method (with body) of this kind of request. */
    protected abstract Request.Builder newRequestBuilder();

    public <T> void execute(final AbsCallback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        callback.onBefore(this);
        Request request = newRequestBuilder().headers(headers.build()).tag(tag).build();
        OkHttpClient client = utils.getOkHttpClient();
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        final String debugTag = utils.getDebugTag();
        if (debugTag != null) Log.d(debugTag, request.method() + " " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (debugTag != null) Log.d(debugTag, "failed " + call.request().url() + ": " + e);
                File cached = cacheFile();
                if (cached != null && cached.exists()) {
                    try {
                        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                                Okio.buffer(Okio.source(cached)).readByteArray());
                        Response response = new Response.Builder().request(call.request())
                                .protocol(Protocol.HTTP_1_1).code(200).message("cache").body(body).build();
                        deliverSuccess(call, response, callback.parseNetworkResponse(response));
                        return;
                    } catch (Exception cacheError) {
                        Log.w("okhttputils", "cache unusable: " + cacheError);
                    }
                }
                deliverError(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (debugTag != null) Log.d(debugTag, response.code() + " " + call.request().url());
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) throw new IllegalStateException("server answered " + code);
                    File cacheFile = cacheFile();
                    if (cacheFile != null && response.isSuccessful()) {
                        ResponseBody body = response.body();
                        byte[] bytes = body.bytes();
                        cacheFile.getParentFile().mkdirs();
                        Okio.buffer(Okio.sink(cacheFile)).write(bytes).close();
                        response = response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
                    }
                    deliverSuccess(call, response, callback.parseNetworkResponse(response));
                } catch (Exception e) {
                    deliverError(call, response, e);
                }
            }

            private void deliverSuccess(final Call call, final Response response, final T t) {
                if (call.isCanceled()) return;
                utils.getDelivery().post(() -> {
                    callback.onSuccess(t, call, response);
                    callback.onAfter(t, null);
                });
            }

            private void deliverError(final Call call, final Response response, final Exception e) {
                if (call.isCanceled()) return;
                utils.getDelivery().post(() -> {
                    callback.onError(call, response, e);
                    callback.onAfter(null, e);
                });
            }
        });
    }

    /** The file holding the last good answer under the cache key, or null when not caching. */
    private File cacheFile() {
        if (cacheMode != CacheMode.REQUEST_FAILED_READ_CACHE || cacheKey == null) return null;
        File file = new File(OkHttpUtils.getContext().getCacheDir(),
                "okhttputils/" + ByteString.encodeUtf8(cacheKey).md5().hex());
        long cacheTime = OkHttpUtils.getInstance().getCacheTime();
        if (cacheTime >= 0 && file.exists() && file.lastModified() + cacheTime < System.currentTimeMillis()) {
            file.delete();
        }
        return file;
    }
}

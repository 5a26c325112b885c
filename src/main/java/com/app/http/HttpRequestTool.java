/*
 * Builds one GsonRequest per call, configures it, puts it on the application's Volley queue and
 * forwards the outcome to an HttpCallBackUi. Callers set the content type, body, URL parameters
 * and callback first, because cloneRequest reads those fields when it builds the request. mRequest
 * always points to the most recent request. cencalRequest cancels that request, and the listeners
 * lock on it.
 */
package com.app.http;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpRequestTool<T> {

    private final Gson mGson = new Gson();
    private GsonRequest<T> mRequest;
    private HttpCallBackUi<T> mCallBackUi;

    /**
     * Passed to GsonRequest as is; if it is null or empty, the request keeps Volley's default
     * content type.
     */
    private String ContentType;

    private String requestBody;
    /**
     * setParamber fills this with a suffix that starts with '&', and it is appended straight after
     * the URL, so the URL needs to end in a query already, like ACTION-based URLs.
     */
    private String mUrlParamer = "";

    private void addRequest(Request<T> req) {
        ThisAppApplication.getRequestQueue().add(req);
    }

    public void cancelRequest(Object tag) {
        if (tag != null) {
            // Cancels every queued request with this tag; cloneRequest uses its type argument as
            // the tag.
            ThisAppApplication.getRequestQueue().cancelAll(tag);
        }
    }

    public void setContentTYpe(String contentType) {
        ContentType = contentType;
    }

    /**
     * 获取请求
     *
     * @param method 请求方式
     * @param url    请求地址
     * @param toke   请求数据类型
     * @param type   请求类型，一般留作回调区分，可以自己定义
     * @return
     */
    public GsonRequest<T> cloneRequest(int method, String url,
                                       TypeToken<T> toke, String type) {
        Log.i("MMT", url);

        try {
            // 对地址中的中文进行 URL 编码
            String regex = "([\u4e00-\u9fa5]+)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);
            String dd = "";
            while (matcher.find()) {
                dd = matcher.group(0);

                String temp;

                try {
                    temp = URLEncoder.encode(dd, "UTF-8");
                    url = url.replace(dd, temp);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            mRequest = new GsonRequest<>(method, url + mUrlParamer, new Response.Listener<T>() {
                @Override
                public void onResponse(T response) {

                    // The lock is on whatever mRequest points to at delivery time, which is a
                    // newer request if cloneRequest has been called again.
                    if (mRequest != null) {
                        synchronized (mRequest) {
                            if (mCallBackUi != null) {
                                // requestType always comes before success or failed, so the
                                // callback knows which request answered.
                                mCallBackUi.requestType(type);
                            }
                            if (mCallBackUi != null) {
                                mCallBackUi.success(response);
                            }
                        }
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    synchronized (mRequest) {
                        if (mCallBackUi != null) {
                            mCallBackUi.requestType(type);
                        }
                        if (mCallBackUi != null) {
                            mCallBackUi.failed(error);

                        }
                    }
                }
            });
            // Tagging with type lets cancelRequest(type) cancel this request through the queue.
            mRequest.setTag(type);
            System.out.println("url--->" + url);

            mRequest.setTypeToke(toke);

            mRequest.setBodyContentType(ContentType);

            if (!StringUtil.isEmptyString(requestBody)) {
                // A non-empty stored body replaces GsonRequest's default empty body.
                mRequest.setRequestString(requestBody);
            }


            mRequest.setRetryPolicy(new MyDefaultRetryPolicy());

            addRequest(mRequest);

        } catch (Exception e) {
        }

        // If any step above throws, the exception is swallowed and the previous request, or null,
        // is returned.
        return mRequest;
    }

    /**
     * 设置需要发送的数据,一般为JSON格式
     *
     * @param data
     */
    public <E> void setBodyData(E data) {
        // Serialized at once, so later changes to data are not sent.
        requestBody = mGson.toJson(data);
    }

    public void setBodyData(String jsondata) {
        requestBody = jsondata;
    }

    /**
     * 设置需要发送的数据,做参数处理
     *
     * @param data
     */
    public void setParamber(Map<String, String> data) {
        // Replaces any earlier parameters; a null map clears them to "".
        mUrlParamer = getUrlParamsByMap(data);
    }

    /**
     * 设置相关参数
     *
     * @param map map
     * @return string
     */
    private String getUrlParamsByMap(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Only values are URL-encoded and keys go in raw; for example, {"a":"b c"} gives
                // "a=b+c&".
                sb.append(entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8"));
                sb.append("&");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String s = sb.toString();
        if (StringUtil.isEmptyString(s)) {
            return "";
        } else if (s.endsWith("&")) {
            // Moves the '&' from the end to the front: "a=b+c&" becomes "&a=b+c", ready to follow
            // an existing query.
            s = "&" + s.substring(0, s.length() - 1);
        }
        return s;
    }


    /**
     * 停止请求
     */
    public void cencalRequest() {
        // Only the most recent request is cancelled; earlier ones from this tool stay queued.
        if (mRequest != null) {

            mRequest.cancel();
        }
    }


    public void setHttpCallBackUi(HttpCallBackUi<T> callbackui) {
        mCallBackUi = callbackui;
    }
}

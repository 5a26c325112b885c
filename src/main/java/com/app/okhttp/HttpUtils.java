/*
 * Builds OkHttpUtils GET and POST requests from an HttpEntity. Each request carries the entity's
 * tag, a 10-second connection timeout and fixed Content-Type, PlatformType and AppVersion headers.
 * The user id from SharedPreferencesUtil goes into a uid header for POSTs and into the query
 * string for GETs. A non-empty cache key on the entity makes the request read the cache when the
 * network request fails. The map helpers turn the entity's parameters into a sorted query string
 * or a JSON body, and requests built here can later be cancelled by their tag.
 */
package com.app.okhttp;

import com.android.volley.updown.util.LogUtils;
import com.app.utils.AppUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    /**
     * postForm
     */
    public static PostRequest post(HttpEntity entity) {
        PostRequest request = OkHttpUtils.post(entity.getUrl())
                .tag(entity.getTag())
                .connTimeOut(1000 * 10)
                .headers("Content-Type", "application/json")
                .headers("PlatformType", "2")//app端
                .headers("AppVersion", "1209")
                .headers("uid", SharedPreferencesUtil.getInstance().getUserId());
        // getCache() is dereferenced without a null check, so the entity must carry a non-null
        // cache string; an empty one leaves the cache mode untouched here.
        if (entity.getCache().length() > 0) {
            request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .cacheKey(entity.getCache());
        }
        // With files present, each FileEntity whose own file list is non-empty is added under its
        // file type, and a non-empty map is sent as ordinary form parameters instead of JSON.
        if (entity != null && !AppUtils.isNullOrEmpty(entity.getFiles())) {
            for (FileEntity fileEntity : entity.getFiles()) {
                if (!AppUtils.isNullOrEmpty(fileEntity.getFiles()))
                    request.addFileParams(fileEntity.getFileType(), fileEntity.getFiles());
            }
            Map<String, String> map = entity.getMap();
            if (map.size() > 0) {
                request.params(map);
            }
        } else {
            // Without files the map is serialized by getJsonStr and sent as the JSON body;
            // getJsonStr yields an empty string if serialization fails.
            String json = getJsonStr(entity.getMap()).toString();
            request.upJson(json);
        }
        return request;
    }

    /**
     * get
     */
    public static GetRequest get(HttpEntity entity) {
        String uid = SharedPreferencesUtil.getInstance().getUserId();
        // The query is appended straight onto the URL with no '?' inserted; for a URL ending in
        // '?' and the map {id=5}, the request goes to that URL plus id=5&uid= followed by the user
        // id, and with an empty map only &uid= is added.
        String map = mapToString(entity.getMap());
        String sys = entity.getUrl() + map;
        LogUtils.e("sys:" + sys);

        GetRequest request = OkHttpUtils.get(sys + "&uid="+uid)
                .tag(entity.getTag())
                .connTimeOut(1000 * 10)
                .headers("Content-Type", "application/json")
                .headers("PlatformType", "2")//app端
                .headers("AppVersion", "1209");

        if (entity.getCache().length() > 0) {
            request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .cacheKey(entity.getCache());
        }
        return request;
    }

    /**
     * postJson
     */
    public static PostRequest postJson(HttpEntity entity) {
        PostRequest request = OkHttpUtils.post(entity.getUrl())
                .tag(entity.getTag())
                .connTimeOut(1000 * 10)
                .headers("Content-Type", "application/json")
                .headers("PlatformType", "2")//app端
                .headers("AppVersion", "1209")
                .headers("uid", SharedPreferencesUtil.getInstance().getUserId());
        if (entity.getCache().length() > 0) {
            request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .cacheKey(entity.getCache());
        }
        // The body is the entity's own JSON object, and the entity's map is not used by this
        // method.
        String json = entity.getJsonObject().toString();
        request.upJson(json);
        return request;
    }

    /**
     * 取消网络请求
     */
    public static void cancelTag(Object tag) {
        // Cancels the requests registered under this tag; each builder above tags its request with
        // entity.getTag().
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    //将map转化成字符串并且排序
    public static String mapToString(Map<String, String> map) {
        String sys_str = "";
        // Returns an empty string for a null or empty map. Keys are sorted with a Chinese-locale
        // Collator, written lowercased with their values unchanged, and joined by '&'; for {b=2,
        // A=1} the order is A, b and the result is a=1&b=2. Keys that differ only in case both
        // appear under the same lowercased name.
        if (map != null && map.size() >= 1) {
            String[] arrays = new String[map.size()];
            // 首先拿到 map 所有的key值
            int i = 0;
            for (String key : map.keySet()) {
                // 把所有的key值，存储在数组中
                arrays[i] = key;
                i++;
            }
            //按中文排序规则升序排列
            Comparator cmp = Collator.getInstance(Locale.CHINA);
            Arrays.sort(arrays, cmp);

            for (int x = 0; x < arrays.length; x++) {
                sys_str += arrays[x].toLowerCase() + "=" + map.get(arrays[x]) + "&";
            }

            // The map is non-empty here, so the trailing '&' left by the loop is always removed.
            if (map.size() > 0) {
                sys_str = sys_str.substring(0, sys_str.length() - 1);
            }
            com.app.ui.view.refreshview.utils.LogUtils.e("map拼Str升序:" + sys_str);
        }
        return sys_str;
    }

    //将map转化成json字符串
    public static String getJsonStr(Map map) {
        String jsonStr = "";
        JSONObject obj = new JSONObject();
        try {
            // Each key is cast to String, so a map with non-String keys throws ClassCastException;
            // a JSONException from put is printed and the method returns an empty string.
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                obj.put((String) entry.getKey(), entry.getValue());
            }
            jsonStr = obj.toString();
            com.app.ui.view.refreshview.utils.LogUtils.e("map转json:" + jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
}

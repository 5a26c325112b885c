/*
 * A static registry of Volley requests, grouped by a module tag and then a request tag, so that
 * one request or a whole module's requests can be cancelled. put always replaces a module's inner
 * map with a new one that holds only the latest request. Before that, it cancels an earlier
 * request only if it has the same tag.
 */
package com.app.http;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Iterator;

public class HttpRequestManager {

    /**
     * The outer key is the module rootTag and the inner key is the request tag; it is shared by
     * every caller in the process.
     */
    private static HashMap<String, HashMap<String, Request>> mRequestManager = new HashMap<>();

    /**
     * 加入到网络请求列表,方便统一进行cancel
     *
     * @param rootTag root tag，用于区分模块，随便取名字
     * @param tag     requeset tag
     * @param req     requeset
     */
    public static void put(String rootTag, String tag, Request req) {
        if (req == null) {
            return;
        }
        if (mRequestManager.containsKey(rootTag)) {
            // Only a request with the same tag is cancelled here; the inner map is then replaced
            // in full.
            cencalRequest(rootTag, tag);
        }

        HashMap<String, Request> re = new HashMap<>();
        // After this, the module tracks just this one request.
        re.put(tag, req);

        mRequestManager.put(rootTag, re);


    }

    /**
     * 结束当前模块
     *
     * @param rootTag
     */
    public static void finishActivity(String rootTag) {

        HashMap<String, Request> map = mRequestManager.get(rootTag);

        if (map != null) {
            Iterator<String> key = map.keySet().iterator();

            while (key.hasNext()) {

                String temp = key.next();

                mRequestManager.get(rootTag).get(temp).cancel();
                mRequestManager.get(rootTag).remove(temp);
            }
            map.clear();

            // Removing the module entry lets a later put start a fresh map.
            mRequestManager.remove(rootTag);
        }
    }

    /**
     * 结束当前请求
     */
    public static void cencalRequest(String rootTag, String tag) {

        // Does nothing when either the module or the tag is not registered.
        if (mRequestManager.get(rootTag) != null) {
            if (mRequestManager.get(rootTag).containsKey(tag)) {
                mRequestManager.get(rootTag).get(tag).cancel();
                mRequestManager.get(rootTag).remove(tag);
            }
        }
    }
}

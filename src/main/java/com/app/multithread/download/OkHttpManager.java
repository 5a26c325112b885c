/*
 * Static wrapper that configures the shared OkHttpUtils instance once at application start and
 * returns that instance afterwards.
 */
package com.app.multithread.download;

import android.app.Application;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;

public class OkHttpManager {
    /**
     * The private constructor blocks instantiation, so all access goes through the static methods.
     */
    private OkHttpManager() {
    }

    private static Application context;

    /**
     * Should run before getInstance, because OkHttpUtils.init receives the application first.
     * Connect, read and write timeouts are 60000 ms each, caching is turned off, and cookies
     * persist through PersistentCookieStore.
     */
    public static void init(Application app) {
        OkHttpUtils.init(app);
        try {
            OkHttpUtils.getInstance()
                    .debug("sys", true)
                    .setConnectTimeout(60000)
                    .setReadTimeOut(60000)
                    .setWriteTimeOut(60000)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)
                    .setCookieStore(new PersistentCookieStore());

        } catch (Exception e) {
            // A failure while configuring is only printed, so init returns normally even if the
            // setup stops partway.
            e.printStackTrace();
        }
    }

    public static OkHttpUtils getInstance() {
        return OkHttpUtils.getInstance();
    }

}

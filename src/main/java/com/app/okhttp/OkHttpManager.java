/*
 * Applies the app-wide OkHttpUtils setup. init(app) must run before any request is built. It then
 * turns on debug logging under the MT tag, sets 60-second connect, read and write timeouts, and
 * disables caching by default with a cache time of -1. Cookies are kept in a
 * PersistentCookieStore.
 */
package com.app.okhttp;

import android.app.Application;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;

public class OkHttpManager {

    private static Application context;

    private OkHttpManager() {
    }

    public static void init(Application app) {
        //必须调用初始化
        OkHttpUtils.init(app);
        try {
            //以下都不是必须的，根据需要自行选择,一般来说只需要 debug,缓存相关,cookie相关的 就可以了
            OkHttpUtils.getInstance()
                    .debug("MT", true)                                              //是否开启调试
                    .setConnectTimeout(60000)                                   //全局的连接超时时间
                    .setReadTimeOut(60000)                                      //全局的读取超时时间
                    .setWriteTimeOut(60000)                                     //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)                         //全局的缓存策略
                    .setCacheTime(-1)                                         //缓存时间
                    .setCookieStore(new PersistentCookieStore());            //cookie持久化保存
        } catch (Exception e) {
            // An exception from the optional settings is only printed, so the library stays
            // initialized with whatever settings were applied before the failure.
            e.printStackTrace();
        }
    }

    public static OkHttpUtils getInstance() {
        return OkHttpUtils.getInstance();
    }
}

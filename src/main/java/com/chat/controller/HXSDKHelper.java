/*
 * Keeps the chat login state for the EaseMob SDK: the account id and password, cached in fields
 * and saved to private preferences once onInit has set the context, plus group and contact sync
 * flags. getInstance returns the most recently constructed subclass instance. logout clears the
 * password and flags only after the SDK reports success. asyncFetchGroupsFromServer fetches groups
 * on a worker thread, and noitifyGroupSyncListeners records the sync result and pushes it to the
 * registered listeners.
 */
package com.chat.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信 SDK 的应用侧帮助类: 保存登录的环信账号, 群组/联系人同步状态和同步监听
 */
public abstract class HXSDKHelper {
    private static final String PREF_USERNAME = "username";
    private static final String PREF_PWD = "pwd";
    /**
     * Set by every constructor call, so the last subclass built wins; null until one exists.
     */
    private static HXSDKHelper me;

    public interface HXSyncListener {
        void onSyncSucess(boolean success);
    }

    protected Context appContext;
    private String hxId;
    private String password;
    private boolean isGroupsSyncedWithServer;
    private boolean isContactsSyncedWithServer;
    private boolean isSyncingGroupsWithServer;
    private boolean alreadyNotified;
    private final List<HXSyncListener> syncGroupsListeners = new ArrayList<HXSyncListener>();

    public HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    public synchronized boolean onInit(Context context) {
        // Without this call appContext stays null, and the id and password live in memory only.
        appContext = context.getApplicationContext();
        return true;
    }

    public Context getAppContext() {
        return appContext;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("hx_prefs", Context.MODE_PRIVATE);
    }

    public String getHXId() {
        // Read from preferences only while the field is null, so later calls return the cached
        // value without touching storage.
        if (hxId == null && appContext != null) {
            hxId = prefs().getString(PREF_USERNAME, null);
        }
        return hxId;
    }

    public void setHXId(String hxId) {
        this.hxId = hxId;
        if (appContext != null) {
            // The field is set before the asynchronous apply(), so a getter called right after
            // sees the new value even before the write finishes.
            prefs().edit().putString(PREF_USERNAME, hxId).apply();
        }
    }

    public String getPassword() {
        if (password == null && appContext != null) {
            password = prefs().getString(PREF_PWD, null);
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        if (appContext != null) {
            prefs().edit().putString(PREF_PWD, password).apply();
        }
    }

    /**
     * 退出环信登录, 清掉保存的密码和同步状态
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMChatManager.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The password and flags are cleared before the caller's onSuccess runs, so the
                // caller already sees the logged-out state; the account id is kept.
                setPassword(null);
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    protected void reset() {
        isGroupsSyncedWithServer = false;
        isContactsSyncedWithServer = false;
        alreadyNotified = false;
    }

    public void addSyncGroupListener(HXSyncListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per notification.
        if (listener != null && !syncGroupsListeners.contains(listener)) {
            syncGroupsListeners.add(listener);
        }
    }

    public void removeSyncGroupListener(HXSyncListener listener) {
        syncGroupsListeners.remove(listener);
    }

    public void noitifyGroupSyncListeners(boolean success) {
        isGroupsSyncedWithServer = success;
        // Iterates a copy so a listener may remove itself inside onSyncSucess; the synced flag is
        // already updated when listeners run.
        for (HXSyncListener listener : new ArrayList<HXSyncListener>(syncGroupsListeners)) {
            listener.onSyncSucess(success);
        }
    }

    /**
     * 在后台线程里从服务端取群组列表(SDK 的 EMGroupManager 随后保存它), 完成后回调
     */
    public synchronized void asyncFetchGroupsFromServer(final EMCallBack callback) {
        // A call made while a fetch runs returns at once, and its callback is never invoked. The
        // check and set run under the object's lock. The callback is used without a null check, so
        // one must be passed.
        if (isSyncingGroupsWithServer) {
            return;
        }
        isSyncingGroupsWithServer = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    EMGroupManager.getInstance().getGroupsFromServer();
                    // The flag is cleared before the callback, so a callback may start a new
                    // fetch; any exception, including one thrown by onSuccess, reaches onError
                    // with code -1.
                    isSyncingGroupsWithServer = false;
                    callback.onSuccess();
                } catch (Exception e) {
                    isSyncingGroupsWithServer = false;
                    callback.onError(-1, e.getMessage());
                }
            }
        }.start();
    }

    public boolean isGroupsSyncedWithServer() {
        return isGroupsSyncedWithServer;
    }

    public boolean isContactsSyncedWithServer() {
        return isContactsSyncedWithServer;
    }

    protected void setContactsSyncedWithServer(boolean synced) {
        isContactsSyncedWithServer = synced;
    }

    /**
     * 群组和联系人都同步后, 页面可以开始接收消息事件
     */
    public synchronized void notifyForRecevingEvents() {
        alreadyNotified = true;
    }
}

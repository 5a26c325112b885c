/*
 * Adds a lazily loaded contact map and a lazily created user profile manager to HXSDKHelper, and
 * reset clears both. The map is read from UserDao on first use once a context and an HX id exist.
 * Until then getContactList returns null, which callers check.
 */
package com.chat.activity;

import com.chat.controller.HXSDKHelper;
import com.chat.controller.UserProfileManager;
import com.chat.db.UserDao;
import com.chat.domain.User;

import java.util.Map;

/**
 * 本应用的环信帮助类: 另外保存联系人列表(没有时从本地数据库读)和当前用户资料
 */
public class DemoHXSDKHelper extends HXSDKHelper {
    private Map<String, User> contactList;
    private UserProfileManager userProManager;

    public Map<String, User> getContactList() {
        if (contactList == null && appContext != null && getHXId() != null) {
            contactList = new UserDao(appContext).getContactList();
        }
        return contactList;
    }

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
        // Passing null marks the contacts as not synced and lets the next getContactList reload
        // them from the database.
        setContactsSyncedWithServer(contactList != null);
    }

    public synchronized UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }

    @Override
    protected void reset() {
        super.reset();
        contactList = null;
        getUserProfileManager().reset();
    }
}

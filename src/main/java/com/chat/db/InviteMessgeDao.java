/*
 * Deletes stored invite messages by sender through the chat database helper shared with UserDao,
 * whose onCreate also uses these column constants to build the invite table.
 */
package com.chat.db;

import android.content.Context;

/**
 * 好友/入群邀请消息
 */
public class InviteMessgeDao {
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_FROM = "username";
    static final String COLUMN_NAME_GROUP_ID = "groupid";
    static final String COLUMN_NAME_REASON = "reason";
    static final String COLUMN_NAME_TIME = "time";

    private final UserDao.DbOpenHelper dbHelper;

    public InviteMessgeDao(Context context) {
        dbHelper = UserDao.DbOpenHelper.getInstance(context);
    }

    /**
     * 删除某个用户(或群)发来的邀请消息
     */
    public void deleteMessage(String from) {
        // Removes every row whose username column equals from; a sender with no rows deletes
        // nothing.
        dbHelper.getWritableDatabase().delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{from});
    }
}

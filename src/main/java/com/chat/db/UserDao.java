/*
 * Stores chat contacts in a SQLite file through one process-wide DbOpenHelper, which also creates
 * the invite-message table used by InviteMessgeDao. saveContactList replaces the whole stored list
 * inside one transaction, and getContactList reads every row back into a map keyed by username.
 */
package com.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.chat.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地保存的聊天联系人
 */
public class UserDao {
    static final String TABLE_NAME = "uers";
    static final String COLUMN_NAME_ID = "username";
    static final String COLUMN_NAME_NICK = "nick";
    static final String COLUMN_NAME_AVATAR = "avatar";
    static final String COLUMN_NAME_SORTID = "sortid";
    static final String COLUMN_NAME_HEADER = "header";

    private final DbOpenHelper dbHelper;

    public UserDao(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * 用新的联系人列表替换保存的列表
     */
    public void saveContactList(List<User> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The delete and the inserts commit together. If anything throws before
        // setTransactionSuccessful, endTransaction rolls back and the old list stays. An empty
        // list leaves the table empty.
        db.beginTransaction();
        try {
            db.delete(TABLE_NAME, null, null);
            for (User user : contactList) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_NAME_ID, user.getUsername());
                values.put(COLUMN_NAME_NICK, user.getNick());
                values.put(COLUMN_NAME_AVATAR, user.getAvatar());
                values.put(COLUMN_NAME_SORTID, user.getSortid());
                values.put(COLUMN_NAME_HEADER, user.getHeader());
                // The username is the primary key, so when two users share a username, replace
                // keeps only the last one.
                db.replace(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 保存的联系人, 以用户名为键
     */
    public Map<String, User> getContactList() {
        Map<String, User> users = new HashMap<String, User>();
        // Reads every row and column; the HashMap keeps no row order.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                User user = new User();
                user.setUsername(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID)));
                user.setNick(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_AVATAR)));
                user.setSortid(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_SORTID)));
                user.setHeader(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_HEADER)));
                users.put(user.getUsername(), user);
            }
        } finally {
            // Closed in finally so a failing read does not leave the cursor open.
            cursor.close();
        }
        return users;
    }

    /**
     * 聊天数据库: 联系人表和邀请消息表
     */
    static class DbOpenHelper extends SQLiteOpenHelper {
        /**
         * One helper per process; getInstance passes it the application context, so it never holds
         * the first caller's activity.
         */
        private static DbOpenHelper instance;

        private DbOpenHelper(Context context) {
            // onCreate runs only when the database file is first created, at schema version 1.
            super(context, "hx_chat.db", null, 1);
        }

        static synchronized DbOpenHelper getInstance(Context context) {
            if (instance == null) {
                instance = new DbOpenHelper(context.getApplicationContext());
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Column names come from the constants above, so a renamed constant changes only
            // databases created after it.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                    + COLUMN_NAME_NICK + " TEXT, " + COLUMN_NAME_AVATAR + " TEXT, "
                    + COLUMN_NAME_SORTID + " TEXT, " + COLUMN_NAME_HEADER + " TEXT)");
            // The invite table lives in the same file so both DAOs share one helper; its id column
            // numbers rows automatically.
            db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " ("
                    + InviteMessgeDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + InviteMessgeDao.COLUMN_NAME_FROM + " TEXT, " + InviteMessgeDao.COLUMN_NAME_GROUP_ID + " TEXT, "
                    + InviteMessgeDao.COLUMN_NAME_REASON + " TEXT, " + InviteMessgeDao.COLUMN_NAME_TIME + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

/*
 * Keeps the signed-in user's chat avatar and nickname in memory; reset sets both back to null.
 */
package com.chat.controller;

/**
 * 当前登录用户在聊天里显示的头像和昵称
 */
public class UserProfileManager {
    private String currentUserAvatar;
    private String currentUserNick;

    public void setCurrentUserAvatar(String avatar) {
        currentUserAvatar = avatar;
    }

    public void setCurrentUserNick(String nick) {
        currentUserNick = nick;
    }

    public void reset() {
        currentUserAvatar = null;
        currentUserNick = null;
    }
}

/*
 * A chat contact, adding a header string to the app's UserBean and choosing which name to display.
 */
package com.chat.domain;

import com.app.bean.UserBean;

/**
 * 聊天联系人: 环信用户名, 昵称, 头像, 班级(sortid), 列表分组用的首字母(header)
 */
public class User extends UserBean {
    private String header;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * 显示用的名字: 昵称前的 "#" 不显示, 没有昵称时用用户名
     */
    public String getShowName() {
        String nick = getNick();
        if (nick == null || nick.length() == 0) {
            return getUsername();
        }
        // A nick of "#Tom" shows as "Tom"; a null or empty nick shows the username.
        return nick.startsWith("#") ? nick.substring(1) : nick;
    }

    @Override
    public String toString() {
        return getUsername() + "(" + getNick() + ")";
    }
}

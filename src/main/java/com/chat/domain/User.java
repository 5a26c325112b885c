package com.chat.domain;

/**
 * 聊天联系人: 环信用户名, 昵称, 头像, 班级(sortid), 列表分组用的首字母(header)
 */
public class User {
    private String username;
    private String nick;
    private String avatar;
    private String sortid;
    private String header;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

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
        if (nick == null || nick.length() == 0) {
            return username;
        }
        return nick.startsWith("#") ? nick.substring(1) : nick;
    }

    @Override
    public String toString() {
        return username + "(" + nick + ")";
    }
}

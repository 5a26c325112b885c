package com.app.bean;

/**
 * A chat contact as the chat screens list it: user name, nickname, avatar and a sort id.
 */
public class UserBean {
    private String username;
    private String nick;
    private String avatar;
    /**
     * sortid is a String, so sorting by it compares text: "10" comes before "9". The class is not
     * Serializable, unlike the Bundle beans.
     */
    private String sortid;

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
}

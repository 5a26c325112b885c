package com.app.bean.user;

/**
 * Parent of the user request bodies; uid names the acting user where the call needs one.
 */
public class UserBaseBean {
    /**
     * Marks a local step of the login screen (110: load the children); never sent.
     */
    private transient int id;
    /**
     * Unlike the transient id, uid goes into the request body; calls that need no acting user
     * leave it null.
     */
    private String uid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

package com.app.bean;

/**
 * Request body of the calls that act for a user: carries the user's key, sent as "uid".
 */
public class BaseDeleteModel {
    /**
     * Other request models extend this so that each one carries uid.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

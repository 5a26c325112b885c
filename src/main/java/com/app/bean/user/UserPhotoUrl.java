/*
 * Holds one photo link string for a user, through a plain getter and setter.
 */
package com.app.bean.user;

/**
 * 用户头像实体
 */
public class UserPhotoUrl {

    private String PhotoUrl;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }
}

/*
 * Holds a teacher's login details for the video platform and whether watching is allowed, all as
 * strings.
 */
package com.app.bean;

/**
 * The video platform account of a teacher; isPermission "1" allows watching.
 */
public class VideoPermissionBean {
    private String loginURL;
    private String loginName;
    /**
     * Kept as a plain String in the bean, as received.
     */
    private String loginPassWord;
    /**
     * A String, so compare with "1".equals(...); a null value then reads as not allowed instead of
     * throwing.
     */
    private String isPermission;

    public String getLoginURL() {
        return loginURL;
    }

    public void setLoginURL(String loginURL) {
        this.loginURL = loginURL;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPassWord() {
        return loginPassWord;
    }

    public void setLoginPassWord(String loginPassWord) {
        this.loginPassWord = loginPassWord;
    }

    public String getIsPermission() {
        return isPermission;
    }

    public void setIsPermission(String isPermission) {
        this.isPermission = isPermission;
    }
}

/*
 * Carries the five text values of a payment request (uid, business category, business ID, pay mode
 * and pay password) as mutable fields with no validation.
 */
package com.app.bean.pay;

public class CampusinnPayRequestBean {
    private String uid;
    private String bizCategory;
    private String bizID;
    private String payMode;
    /**
     * Kept as a plain String like the other fields, so the value stays as given until
     * setPayPassword overwrites it.
     */
    private String payPassword;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBizCategory() {
        return bizCategory;
    }

    public void setBizCategory(String bizCategory) {
        this.bizCategory = bizCategory;
    }

    public String getBizID() {
        return bizID;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}

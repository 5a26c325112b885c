/*
 * Minimal user request holding a uid and an mcode string; both fields share their parameter names,
 * so the setters assign through this.
 */
package com.app.bean.user;

/**
 * 用户基础请求实体类
 */
public class UserRequestBean {

    private String uid;
    private String mcode;

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}

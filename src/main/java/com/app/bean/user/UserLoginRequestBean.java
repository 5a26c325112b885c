/*
 * Login body of mobile and password. UserRegisterRequestBean extends it, so registration sends
 * these two fields plus its own.
 */
package com.app.bean.user;

/**
 * 登录请求
 */
public class UserLoginRequestBean extends UserBaseBean {
    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

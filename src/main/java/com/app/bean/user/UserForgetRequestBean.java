/*
 * Request body for resetting a password by SMS code. UserChangePasswdBean extends it unchanged, so
 * both calls share these fields.
 */
package com.app.bean.user;

/**
 * 找回密码请求: the phone, its SMS code and the new password.
 */
public class UserForgetRequestBean extends UserBaseBean {
    private String mobile;
    /**
     * The SMS code for mobile, as text.
     */
    private String mcode;
    private String newPassword;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}

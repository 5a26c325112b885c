/*
 * One body serves both sending and checking SMS codes for mobile. Type is free text with no check
 * here, so a misspelled purpose is sent as it is.
 */
package com.app.bean.user;

/**
 * 发送/校验短信验证码请求; type names the purpose, e.g. "modifyMobile-oldMcode", "accountTransfer".
 */
public class UserSendCodeRequest extends UserBaseBean {
    private String mobile;
    private String mcode;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

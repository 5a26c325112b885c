/*
 * Registration body. Mobile and password come from UserLoginRequestBean, uid comes from
 * UserBaseBean, and this class adds the SMS code and the nickname.
 */
package com.app.bean.user;

/**
 * 注册请求
 */
public class UserRegisterRequestBean extends UserLoginRequestBean {
    private String mcode;
    private String nickName;

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

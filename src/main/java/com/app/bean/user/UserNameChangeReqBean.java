/*
 * Carries the new nickname, with the inherited uid naming whose nickname changes.
 */
package com.app.bean.user;

/**
 * 修改昵称请求
 */
public class UserNameChangeReqBean extends UserBaseBean {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

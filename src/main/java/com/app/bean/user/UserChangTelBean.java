/*
 * Request data for changing a user's mobile number: the old and new numbers, each paired with a
 * code, on top of what UserBaseBean supplies. All four are plain strings; the class does not
 * compare old with new or check their form.
 */
package com.app.bean.user;

/**
 * 修改用户手机号实体类
 */
public class UserChangTelBean extends UserBaseBean {

    private String oldMobile;
    private String oldMcode;
    private String newMobile;
    private String newMcode;

    public String getOldMobile() {
        return oldMobile;
    }

    public void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
    }

    public String getOldMcode() {
        return oldMcode;
    }

    public void setOldMcode(String oldMcode) {
        this.oldMcode = oldMcode;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public String getNewMcode() {
        return newMcode;
    }

    public void setNewMcode(String newMcode) {
        this.newMcode = newMcode;
    }
}

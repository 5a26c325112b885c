/*
 * Holds four identifiers as strings with plain accessors: uid, school, pay project and bound
 * child. Nothing checks that any of them is set, so an unset field reads null. Fields with the
 * same names for the school, pay project and bound-child IDs appear in the student and list beans
 * of this package.
 */
package com.app.bean.withholder;

/**
 * @description: 校缴通 订单提交 Req
 */

public class CampusinnWithHolderOrderSumbitReqBean {
    private String uid;
    private String schoolInfoID;
    private String schoolPayProjectID;
    private String accountBindChildID;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSchoolInfoID() {
        return schoolInfoID;
    }

    public void setSchoolInfoID(String schoolInfoID) {
        this.schoolInfoID = schoolInfoID;
    }

    public String getSchoolPayProjectID() {
        return schoolPayProjectID;
    }

    public void setSchoolPayProjectID(String schoolPayProjectID) {
        this.schoolPayProjectID = schoolPayProjectID;
    }

    public String getAccountBindChildID() {
        return accountBindChildID;
    }

    public void setAccountBindChildID(String accountBindChildID) {
        this.accountBindChildID = accountBindChildID;
    }
}

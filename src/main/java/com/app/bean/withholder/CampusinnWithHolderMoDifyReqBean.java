/*
 * Holds a uid and an accountBindChildID next to school, grade, class, teacher and mobile values,
 * all as strings with plain accessors. Fields are lower camel case, and every setter writes
 * through this, so a parameter with the same name never shadows its field. Nothing checks that the
 * IDs are present or that the mobile number has any particular format, and a value never set stays
 * null.
 */
package com.app.bean.withholder;

/**
 * @description: 校缴通 修改学生信息
 */

public class CampusinnWithHolderMoDifyReqBean {
    private String uid;
    private String accountBindChildID;
    private String schoolInfoID;
    private String inGrade;
    private String inClass;
    private String classTeacher;
    /**
     * The mobile number is a String, so leading zeros and separators are kept exactly as set.
     */
    private String contactMobile;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccountBindChildID() {
        return accountBindChildID;
    }

    public void setAccountBindChildID(String accountBindChildID) {
        this.accountBindChildID = accountBindChildID;
    }

    public String getSchoolInfoID() {
        return schoolInfoID;
    }

    public void setSchoolInfoID(String schoolInfoID) {
        this.schoolInfoID = schoolInfoID;
    }

    public String getInGrade() {
        return inGrade;
    }

    public void setInGrade(String inGrade) {
        this.inGrade = inGrade;
    }

    public String getInClass() {
        return inClass;
    }

    public void setInClass(String inClass) {
        this.inClass = inClass;
    }

    public String getClassTeacher() {
        return classTeacher;
    }

    public void setClassTeacher(String classTeacher) {
        this.classTeacher = classTeacher;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }
}

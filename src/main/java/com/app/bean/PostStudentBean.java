/*
 * Holds the request that binds a student to a parent's account as plain strings, with uid
 * inherited from BaseDeleteModel, so one object names both the account and the student; nothing is
 * checked here.
 */
package com.app.bean;

/**
 * Request that binds a student to the parent's account, with the parent's name and relation.
 */
public class PostStudentBean extends BaseDeleteModel {
    private String schoolID;
    private String studentID;
    private String name;
    /**
     * Free text: no date format is enforced.
     */
    private String birthday;
    private String parentName;
    /**
     * Any string is accepted; the allowed relations are not listed here.
     */
    private String parentRelation;

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentRelation() {
        return parentRelation;
    }

    public void setParentRelation(String parentRelation) {
        this.parentRelation = parentRelation;
    }
}

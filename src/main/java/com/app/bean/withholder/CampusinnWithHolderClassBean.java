/*
 * Describes one class by its ID, a short name and a full name, plus the SchoolGradeID that relates
 * it to a grade entry. All fields are Strings, so an instance serializes without further support.
 */
package com.app.bean.withholder;

import java.io.Serializable;

/**
 * @description: 校缴通 年级班级
 */

public class CampusinnWithHolderClassBean implements Serializable{

    private String SchoolClassID;
    private String ClassName;
    private String FullClassName;
    /**
     * Membership in a grade is only this string; nothing here checks that a grade with this ID
     * exists.
     */
    private String SchoolGradeID;

    public String getSchoolClassID() {
        return SchoolClassID;
    }

    public void setSchoolClassID(String schoolClassID) {
        SchoolClassID = schoolClassID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getFullClassName() {
        return FullClassName;
    }

    public void setFullClassName(String fullClassName) {
        FullClassName = fullClassName;
    }

    public String getSchoolGradeID() {
        return SchoolGradeID;
    }

    public void setSchoolGradeID(String schoolGradeID) {
        SchoolGradeID = schoolGradeID;
    }
}

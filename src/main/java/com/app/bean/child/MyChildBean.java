/*
 * Holds one bound child as the server describes it: the ids that identify the child, the school,
 * grade, class and teacher names for display, and the flag that marks the current child. Every
 * value is text and may be null when absent. Nothing here checks or parses it. Being Serializable,
 * a whole instance can be passed on as one object.
 */
package com.app.bean.child;

import java.io.Serializable;

/**
 * 我的孩子: a child bound to the account; IsMain "1" marks the current one.
 */
public class MyChildBean implements Serializable {
    private String StudentID;
    private String SchoolID;
    private String SchoolClassID;
    private String Name;
    private String SchoolName;
    private String GradeName;
    private String ClassName;
    private String TeacherName;
    /**
     * Kept as a string, so a reader must compare text. Under the "1" rule, null or any other text
     * means the child is not the current one.
     */
    private String IsMain;

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getSchoolClassID() {
        return SchoolClassID;
    }

    public void setSchoolClassID(String schoolClassID) {
        SchoolClassID = schoolClassID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getIsMain() {
        return IsMain;
    }

    public void setIsMain(String isMain) {
        IsMain = isMain;
    }
}

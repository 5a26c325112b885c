/*
 * Holds one student found by name while binding a child, and is Serializable so a list of matches
 * can move between screens. Because several students may share a name, birthday, school, grade,
 * class and teacher are all kept so the user can tell the matches apart.
 */
package com.app.bean;

import java.io.Serializable;

/**
 * A student found by name when binding a child; several students may share the name.
 */
public class SynonymStudentInfoEntity implements Serializable {
    /**
     * The field that tells apart students who share a Name; the others are for display.
     */
    private String StudentInfoID;
    private String SchoolInfoID;
    private String Name;
    /**
     * A plain string with no date format enforced here.
     */
    private String Birthday;
    private String SchoolName;
    private String GradeName;
    private String ClassName;
    /**
     * The teacher's name only; no teacher id is kept.
     */
    private String TeacherName;

    public String getStudentInfoID() {
        return StudentInfoID;
    }

    public void setStudentInfoID(String studentInfoID) {
        StudentInfoID = studentInfoID;
    }

    public String getSchoolInfoID() {
        return SchoolInfoID;
    }

    public void setSchoolInfoID(String schoolInfoID) {
        SchoolInfoID = schoolInfoID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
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
}

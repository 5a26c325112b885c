/*
 * Serializable holder for one department's ID, name, teacher count and member list. The getter
 * returns the stored list itself, so changes made through it show in the bean.
 */
package com.app.bean.work;

import com.app.bean.TeacherBean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录: one department with its number of teachers and its members.
 */
public class ContactBean implements Serializable {
    private String schoolDepartMentID;
    private String departMentName;
    /**
     * Held as text and set apart from departMentMember, so nothing here keeps it equal to the
     * list's size.
     */
    private String teacherNumber;
    /**
     * Null until set, so readers should allow for there being no list.
     */
    private List<TeacherBean> departMentMember;

    public String getSchoolDepartMentID() {
        return schoolDepartMentID;
    }

    public void setSchoolDepartMentID(String schoolDepartMentID) {
        this.schoolDepartMentID = schoolDepartMentID;
    }

    public String getDepartMentName() {
        return departMentName;
    }

    public void setDepartMentName(String departMentName) {
        this.departMentName = departMentName;
    }

    public String getTeacherNumber() {
        return teacherNumber;
    }

    public void setTeacherNumber(String teacherNumber) {
        this.teacherNumber = teacherNumber;
    }

    public List<TeacherBean> getDepartMentMember() {
        return departMentMember;
    }

    public void setDepartMentMember(List<TeacherBean> departMentMember) {
        this.departMentMember = departMentMember;
    }
}

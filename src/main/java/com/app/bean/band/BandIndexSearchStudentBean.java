/*
 * Holds the data of every child-binding step in one class: a school, a student, a grade or a
 * class. Each step fills only the fields of its own shape and leaves the rest null. A school can
 * carry the students found for it in Students, a list of the same class, so one answer nests
 * students under their school.
 */
package com.app.bean.band;

import java.io.Serializable;
import java.util.List;

/**
 * 绑定学生 data, one class for all the shapes the binding steps get: a school (with the students
 * found by name and birthday), a student, a grade or a class. Banji is the grade and class as shown
 * on the order screen.
 */
public class BandIndexSearchStudentBean implements Serializable {
    private String SchoolId;
    private String SchoolName;
    private String StudentId;
    private String StudentName;
    /**
     * Free text with no date format enforced; along with the name, it is used to find the student.
     */
    private String Birthday;
    private String Sex;
    /**
     * The teacher's name as a string; no teacher id is kept.
     */
    private String ClassTeacher;
    private String GradeId;
    private String GradeName;
    private String ClassId;
    private String ClassName;
    /**
     * A single display string for grade and class, apart from GradeName and ClassName; setting
     * those does not update it.
     */
    private String Banji;
    /**
     * Null for every shape but a school with students, so callers must check it before looping.
     */
    private List<BandIndexSearchStudentBean> Students;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getClassTeacher() {
        return ClassTeacher;
    }

    public void setClassTeacher(String classTeacher) {
        ClassTeacher = classTeacher;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getBanji() {
        return Banji;
    }

    public void setBanji(String banji) {
        Banji = banji;
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it show in this bean.
     */
    public List<BandIndexSearchStudentBean> getStudents() {
        return Students;
    }

    public void setStudents(List<BandIndexSearchStudentBean> students) {
        Students = students;
    }
}

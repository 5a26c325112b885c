/*
 * Holds one student's school, grade, class, teacher and contact values, together with pay
 * namelist, pay project and school identifiers, all as strings set and read independently. Nothing
 * ties SchoolInfoID to SchoolName or SchoolPayProjectID to ProjectName, so callers keep each pair
 * consistent. Fields start null, and no setter validates its input.
 */
package com.app.bean.withholder;

/**
 * @description: 校缴通 学生信息
 */

public class CampusinnWithHoldStudentInfoBean {

    private String StudentName;
    private String StudentXuehao;
    private String SchoolName;
    private String ClassTeacher;
    private String InClass;
    private String InGrade;
    private String ContactMobile;
    /**
     * The ID fields are plain strings with no format check, so an empty or null ID is stored as
     * readily as a real one.
     */
    private String SchoolPayNamelistID;
    private String SchoolPayProjectID;
    private String SchoolInfoID;
    private String ProjectName;

    public String getSchoolPayNamelistID() {
        return SchoolPayNamelistID;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why the
     * unqualified assignment reaches the field. Naming them identically would make each setter
     * assign the parameter to itself.
     */
    public void setSchoolPayNamelistID(String schoolPayNamelistID) {
        SchoolPayNamelistID = schoolPayNamelistID;
    }

    public String getSchoolInfoID() {
        return SchoolInfoID;
    }

    public void setSchoolInfoID(String schoolInfoID) {
        SchoolInfoID = schoolInfoID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getSchoolPayProjectID() {
        return SchoolPayProjectID;
    }

    public void setSchoolPayProjectID(String schoolPayProjectID) {
        SchoolPayProjectID = schoolPayProjectID;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getInGrade() {
        return InGrade;
    }

    public void setInGrade(String inGrade) {
        InGrade = inGrade;
    }

    public String getInClass() {
        return InClass;
    }

    public void setInClass(String inClass) {
        InClass = inClass;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getStudentXuehao() {
        return StudentXuehao;
    }

    public void setStudentXuehao(String studentXuehao) {
        StudentXuehao = studentXuehao;
    }

    public String getClassTeacher() {
        return ClassTeacher;
    }

    public void setClassTeacher(String classTeacher) {
        ClassTeacher = classTeacher;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }
}

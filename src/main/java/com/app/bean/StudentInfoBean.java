/*
 * Holds the student of a uniform order and the body sizes last given, all as strings, and is
 * Serializable so it can be passed between screens. The four measurements can be used to prefill
 * an order's sizes.
 */
package com.app.bean;

import java.io.Serializable;

/**
 * The student of a uniform order: school, class, name and the body sizes last given.
 */
public class StudentInfoBean implements Serializable {
    /**
     * The id and the display name of the school are separate fields; setting one does not change
     * the other.
     */
    private String SchoolInfoID;
    private String SchoolName;
    private String ClassName;
    private String StudentInfoID;
    private String StudentName;
    /**
     * A plain string with no fixed set of values here.
     */
    private String Sex;
    /**
     * Height, Chest, Waist and Hips are strings, so code that reads them as numbers has to handle
     * null or blank values from a student with no sizes on record.
     */
    private String Height;
    private String Chest;
    private String Waist;
    private String Hips;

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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getStudentInfoID() {
        return StudentInfoID;
    }

    public void setStudentInfoID(String studentInfoID) {
        StudentInfoID = studentInfoID;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getChest() {
        return Chest;
    }

    public void setChest(String chest) {
        Chest = chest;
    }

    public String getWaist() {
        return Waist;
    }

    public void setWaist(String waist) {
        Waist = waist;
    }

    public String getHips() {
        return Hips;
    }

    public void setHips(String hips) {
        Hips = hips;
    }
}

/*
 * Describes one student's record in a school pay project. It covers the student and their school,
 * grade and class, the project and its time window, the payment, a list of pay detail entries, and
 * body measurements. Every value except PayDetail is a String, so dates, amounts and statuses come
 * in and go out in whatever text form was set, with no parsing or comparison here. Fields start
 * null, and the accessors only store and return.
 */
package com.app.bean.withholder;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 校缴通 学生代扣列表
 */

public class CampusinnWithHolderListBean implements Serializable {
    /**
     * Weight, Hight, Chest, Waist and Hips are free text with no unit or range attached. None is
     * parsed or range-checked here, so "170", "170cm" and an empty string are all stored as given.
     */
    private String Weight;
    private String Hight;
    /**
     * ProjectStatus and PayStatus are separate fields, and the bean does not keep them consistent
     * with each other or with BeginDateTime and EndDateTime.
     */
    private String ProjectStatus;
    private String Sex;
    private String AccountBindChildID;
    private String SchoolInfoID;
    private String SchoolName;
    private String InGrade;
    private String InClass;
    /**
     * FullClassName is held alongside InGrade and InClass and is not built from them, so updating
     * one leaves the others unchanged.
     */
    private String FullClassName;
    /**
     * Begin and end times are strings, so nothing here ensures the end follows the beginning.
     * Comparing them as text orders them correctly only if both use the same fixed-width format.
     */
    private String BeginDateTime;
    private String EndDateTime;
    private String ProjectName;
    private String StudentName;
    private String ClassTeacher;
    private String ContactMobile;
    /**
     * PayDocnumber, PayMoney and PayDateTimeText are independent strings. The amount is not tied
     * to the sum of the PayDetail entries.
     */
    private String PayDocnumber;
    private String PayMoney;
    private String PayDateTimeText;
    private String SchoolPayRecordID;
    private String SchoolPayProjectID;
    private String PayStatus;
    private String StudentXuehao;
    private String AddnewDateTimeText;
    private String Chest;
    private String Waist;
    private String Hips;
    /**
     * The detail list is kept by reference: the getter returns the same list object the setter
     * stored, so edits made through it change this record. Null and empty lists are accepted.
     */
    private List<CampusinnWithHolderProjectBean> PayDetail;

    public String getHight() {
        return Hight;
    }

    /**
     * Each setter assigns a lower-case parameter to an upper-case field. Java is case-sensitive,
     * so the bare name resolves to the field; giving the parameter the field's exact name would
     * make the assignment reach only itself.
     */
    public void setHight(String hight) {
        Hight = hight;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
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

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getBeginDateTime() {
        return BeginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        BeginDateTime = beginDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getPayDocnumber() {
        return PayDocnumber;
    }

    public void setPayDocnumber(String payDocnumber) {
        PayDocnumber = payDocnumber;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(String payMoney) {
        PayMoney = payMoney;
    }

    public String getPayDateTimeText() {
        return PayDateTimeText;
    }

    public void setPayDateTimeText(String payDateTimeText) {
        PayDateTimeText = payDateTimeText;
    }

    public String getSchoolPayRecordID() {
        return SchoolPayRecordID;
    }

    public void setSchoolPayRecordID(String schoolPayRecordID) {
        SchoolPayRecordID = schoolPayRecordID;
    }

    public String getSchoolPayProjectID() {
        return SchoolPayProjectID;
    }

    public void setSchoolPayProjectID(String schoolPayProjectID) {
        SchoolPayProjectID = schoolPayProjectID;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(String payStatus) {
        PayStatus = payStatus;
    }

    public List<CampusinnWithHolderProjectBean> getPayDetail() {
        return PayDetail;
    }

    public void setPayDetail(List<CampusinnWithHolderProjectBean> payDetail) {
        PayDetail = payDetail;
    }

    public String getAccountBindChildID() {
        return AccountBindChildID;
    }

    public void setAccountBindChildID(String accountBindChildID) {
        AccountBindChildID = accountBindChildID;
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

    public String getFullClassName() {
        return FullClassName;
    }

    public void setFullClassName(String fullClassName) {
        FullClassName = fullClassName;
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

    public String getAddnewDateTimeText() {
        return AddnewDateTimeText;
    }

    public void setAddnewDateTimeText(String addnewDateTimeText) {
        AddnewDateTimeText = addnewDateTimeText;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        ProjectStatus = projectStatus;
    }
}

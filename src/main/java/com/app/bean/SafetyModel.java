/*
 * Generic serializable envelope holding eleven string fields, one boolean status and a payload of
 * type T, each behind a plain getter and setter. Nothing checks or links the fields, so a caller
 * may set data while status stays false.
 */
package com.app.bean;

import java.io.Serializable;

public class SafetyModel <T> implements Serializable{

    private String name;
    private String desc;
    /**
     * This is a primitive boolean, so an instance never given a status reads false from isStatus.
     */
    private boolean status;
    private String scode;
    private String stext;
    private String ver;
    private String builded;
    private String uid;
    private String studentInfoID;
    private String adRole;
    private String adLevel;
    private String schoolID;
    /**
     * T is unbounded, so serializing a SafetyModel succeeds only when the actual payload object is
     * serializable, whatever T is declared as.
     */
    private T data;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getStext() {
        return stext;
    }

    public void setStext(String stext) {
        this.stext = stext;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getBuilded() {
        return builded;
    }

    public void setBuilded(String builded) {
        this.builded = builded;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStudentInfoID() {
        return studentInfoID;
    }

    public void setStudentInfoID(String studentInfoID) {
        this.studentInfoID = studentInfoID;
    }

    public String getAdRole() {
        return adRole;
    }

    public void setAdRole(String adRole) {
        this.adRole = adRole;
    }

    public String getAdLevel() {
        return adLevel;
    }

    public void setAdLevel(String adLevel) {
        this.adLevel = adLevel;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    /**
     * Returns the payload as stored, with no copy and no runtime type check. After raw or
     * unchecked use, a payload of another class surfaces as a ClassCastException only where the
     * caller uses the result.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}

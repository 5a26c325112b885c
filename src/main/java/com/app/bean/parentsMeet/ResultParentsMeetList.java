/*
 * Holds one entry of a parent-meeting list with the same fourteen fields as
 * ResultParentMeetDetail, each exposed through a plain getter and setter with no checks. Unlike
 * the detail record it has no toString of its own, so printing an instance shows only the default
 * class name and hash form.
 */
package com.app.bean.parentsMeet;

import java.io.Serializable;

/**
 * Every field is a String or an int, so an instance can be written as a whole through Java
 * serialization.
 */
public class ResultParentsMeetList implements Serializable{
    private String PARENTSMEETINGID;
    private String SCHOOLCLASSID;
    private String SUBJECT;
    private String MS;
    /**
     * BEGINTIME is plain text; code that sorts or compares meetings by time must parse it itself,
     * since this class stores whatever string it is given.
     */
    private String BEGINTIME;
    /**
     * Both int fields start at 0 on a new instance, so a list entry that was never filled in looks
     * the same as one holding 0 for ISLIVE and STATUS.
     */
    private int ISLIVE;
    private int STATUS;
    private String SCHOOLINFOID;
    private String ADDRESS1;
    private String ADDRESS2;
    private String CREATETIME;
    private String CLASSNAME;
    private String SCHOOLTEACHERID;
    /**
     * TEACHERNAME is set and read only through its own accessors; nothing here derives it from
     * SCHOOLTEACHERID.
     */
    private String TEACHERNAME;

    public String getPARENTSMEETINGID() {
        return PARENTSMEETINGID;
    }

    public void setPARENTSMEETINGID(String PARENTSMEETINGID) {
        this.PARENTSMEETINGID = PARENTSMEETINGID;
    }

    public String getSCHOOLCLASSID() {
        return SCHOOLCLASSID;
    }

    public void setSCHOOLCLASSID(String SCHOOLCLASSID) {
        this.SCHOOLCLASSID = SCHOOLCLASSID;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getMS() {
        return MS;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public String getBEGINTIME() {
        return BEGINTIME;
    }

    public void setBEGINTIME(String BEGINTIME) {
        this.BEGINTIME = BEGINTIME;
    }

    public int getISLIVE() {
        return ISLIVE;
    }

    public void setISLIVE(int ISLIVE) {
        this.ISLIVE = ISLIVE;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getSCHOOLINFOID() {
        return SCHOOLINFOID;
    }

    public void setSCHOOLINFOID(String SCHOOLINFOID) {
        this.SCHOOLINFOID = SCHOOLINFOID;
    }

    public String getADDRESS1() {
        return ADDRESS1;
    }

    public void setADDRESS1(String ADDRESS1) {
        this.ADDRESS1 = ADDRESS1;
    }

    public String getADDRESS2() {
        return ADDRESS2;
    }

    public void setADDRESS2(String ADDRESS2) {
        this.ADDRESS2 = ADDRESS2;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public String getCLASSNAME() {
        return CLASSNAME;
    }

    public void setCLASSNAME(String CLASSNAME) {
        this.CLASSNAME = CLASSNAME;
    }

    public String getSCHOOLTEACHERID() {
        return SCHOOLTEACHERID;
    }

    public void setSCHOOLTEACHERID(String SCHOOLTEACHERID) {
        this.SCHOOLTEACHERID = SCHOOLTEACHERID;
    }

    public String getTEACHERNAME() {
        return TEACHERNAME;
    }

    public void setTEACHERNAME(String TEACHERNAME) {
        this.TEACHERNAME = TEACHERNAME;
    }
}

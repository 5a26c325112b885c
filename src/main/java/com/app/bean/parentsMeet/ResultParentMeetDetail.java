/*
 * Holds one parent-meeting record as plain mutable fields, with a getter and setter for each and a
 * toString that joins the fields into one readable line. Its fields match ResultParentsMeetList
 * name for name and type for type, so a value read from one can be copied to the other by pairing
 * same-named accessors.
 */
package com.app.bean.parentsMeet;

import java.io.Serializable;

public class ResultParentMeetDetail implements Serializable {
    /**
     * Each accessor repeats the capitalised field name after get or set, so renaming a field means
     * renaming both of its accessors to keep the pair consistent.
     */
    private String PARENTSMEETINGID;
    private String SCHOOLCLASSID;
    private String SUBJECT;
    private String MS;
    /**
     * BEGINTIME and CREATETIME are held as text and never parsed here, so no format is checked and
     * any string, including null, is accepted.
     */
    private String BEGINTIME;
    /**
     * ISLIVE and STATUS are primitive ints, so an instance never given a value reports 0 rather
     * than null, and that cannot be told apart from an explicit 0.
     */
    private int ISLIVE;
    private int STATUS;
    private String SCHOOLINFOID;
    private String ADDRESS1;
    private String ADDRESS2;
    private String CREATETIME;
    private String CLASSNAME;
    private String SCHOOLTEACHERID;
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

    /**
     * Builds the text by plain concatenation: string fields are wrapped in single quotes and a
     * null one prints as null, while ISLIVE and STATUS print bare, e.g. ISLIVE=1.
     */
    @Override
    public String toString() {
        return "ParentMeetEntity{" +
                "PARENTSMEETINGID='" + PARENTSMEETINGID + '\'' +
                ", SCHOOLCLASSID='" + SCHOOLCLASSID + '\'' +
                ", SUBJECT='" + SUBJECT + '\'' +
                ", MS='" + MS + '\'' +
                ", BEGINTIME='" + BEGINTIME + '\'' +
                ", ISLIVE=" + ISLIVE +
                ", STATUS=" + STATUS +
                ", SCHOOLINFOID='" + SCHOOLINFOID + '\'' +
                ", ADDRESS1='" + ADDRESS1 + '\'' +
                ", ADDRESS2='" + ADDRESS2 + '\'' +
                ", CREATETIME='" + CREATETIME + '\'' +
                ", CLASSNAME='" + CLASSNAME + '\'' +
                ", SCHOOLTEACHERID='" + SCHOOLTEACHERID + '\'' +
                '}';
    }
}

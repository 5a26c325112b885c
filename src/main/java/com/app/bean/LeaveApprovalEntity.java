package com.app.bean;

import java.io.Serializable;

/**
 * Holds one student leave request for approval: leave and student IDs, the student's name, class
 * and mobile, the leave date, reason, day count, begin and end times, a signature image URL and
 * the audit status text. Every value is a String kept as given, and none is checked against
 * another.
 */
public class LeaveApprovalEntity implements Serializable {
    private String StudentLeaveID;
    /**
     * The status is held only as display text; no code value sits beside it in this class.
     */
    private String auditingStatusText;

    public String getAuditingStatusText() {
        return auditingStatusText;
    }

    public void setAuditingStatusText(String auditingStatusText) {
        this.auditingStatusText = auditingStatusText;
    }

    public String getStudentLeaveID() {
        return StudentLeaveID;
    }

    public void setStudentLeaveID(String studentLeaveID) {
        StudentLeaveID = studentLeaveID;
    }

    public String getStudentInfoID() {
        return StudentInfoID;
    }

    public void setStudentInfoID(String studentInfoID) {
        StudentInfoID = studentInfoID;
    }

    /**
     * Declared below the accessors that use it, which has no effect on how they behave.
     */
    private String StudentInfoID;
    private String name;
    private String fullClassName;
    /**
     * leaveDateTime is separate from the begin and end times and is stored as unparsed text.
     */
    private String leaveDateTime;
    private String leaveReason;
    /**
     * leaveDays is not worked out from leaveBeginDateTime and leaveEndDateTime, so a three-day
     * span could still be stored with leaveDays set to "1".
     */
    private String leaveDays;
    private String leaveBeginDateTime;
    private String leaveEndDateTime;
    private String SignImageUrl;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullClassName() {
        return fullClassName;
    }

    public void setFullClassName(String fullClassName) {
        this.fullClassName = fullClassName;
    }

    public String getLeaveDateTime() {
        return leaveDateTime;
    }

    public void setLeaveDateTime(String leaveDateTime) {
        this.leaveDateTime = leaveDateTime;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public String getLeaveBeginDateTime() {
        return leaveBeginDateTime;
    }

    public void setLeaveBeginDateTime(String leaveBeginDateTime) {
        this.leaveBeginDateTime = leaveBeginDateTime;
    }

    public String getLeaveEndDateTime() {
        return leaveEndDateTime;
    }

    public void setLeaveEndDateTime(String leaveEndDateTime) {
        this.leaveEndDateTime = leaveEndDateTime;
    }

    public String getSignImageUrl() {
        return SignImageUrl;
    }

    public void setSignImageUrl(String signImageUrl) {
        SignImageUrl = signImageUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

package com.app.bean;

/**
 * A past leave request as the history lists it: the leave record plus the hours beyond whole days
 * and the state of its review.
 */
public class LeaveRecordsEntity extends LeaveApprovalEntity {
    /**
     * Both fields are kept as the server's text. Parse leaveHour before doing arithmetic with it.
     */
    private String leaveHour;
    /**
     * auditingStatus is compared as text, not as a number.
     */
    private String auditingStatus;

    public String getLeaveHour() {
        return leaveHour;
    }

    public void setLeaveHour(String leaveHour) {
        this.leaveHour = leaveHour;
    }

    public String getAuditingStatus() {
        return auditingStatus;
    }

    public void setAuditingStatus(String auditingStatus) {
        this.auditingStatus = auditingStatus;
    }
}

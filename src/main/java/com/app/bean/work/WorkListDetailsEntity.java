/*
 * Holds one student's submission state for a piece of work: the work and student identifiers, the
 * student's name, a submit time and a status text, all as Strings.
 */
package com.app.bean.work;

import java.io.Serializable;

/**
 * 作业详情学生交作业情况实体
 */

public class WorkListDetailsEntity implements Serializable {
    /**
     * A fixed ID keeps serialized forms readable after compatible changes. A field added later is
     * left null when older data is read back, and a removed field is skipped.
     */
    private static final long serialVersionUID = 1L;
    private String schoolWorkInfoID;
    private String studentInfoID;
    private String studentName;
    private String commitDateTime;
    private String commitStatusText;

    public String getSchoolWorkInfoID() {
        return schoolWorkInfoID;
    }

    public void setSchoolWorkInfoID(String schoolWorkInfoID) {
        this.schoolWorkInfoID = schoolWorkInfoID;
    }

    public String getStudentInfoID() {
        return studentInfoID;
    }

    public void setStudentInfoID(String studentInfoID) {
        this.studentInfoID = studentInfoID;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCommitDateTime() {
        return commitDateTime;
    }

    public void setCommitDateTime(String commitDateTime) {
        this.commitDateTime = commitDateTime;
    }

    public String getCommitStatusText() {
        return commitStatusText;
    }

    public void setCommitStatusText(String commitStatusText) {
        this.commitStatusText = commitStatusText;
    }
}

/*
 * Plain holder pairing a subject's display name with its school subject ID, both strings, with
 * getters and setters and no checks.
 */
package com.app.bean.work;

/**
 * A subject a teacher can set homework in.
 */
public class SubjectBean {
    private String subjectName;
    private String schoolSubjectID;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSchoolSubjectID() {
        return schoolSubjectID;
    }

    public void setSchoolSubjectID(String schoolSubjectID) {
        this.schoolSubjectID = schoolSubjectID;
    }
}

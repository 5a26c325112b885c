package com.app.bean.child;

import com.app.bean.BaseDeleteModel;

/**
 * Request naming one child of the user (set as current, unbind); also posted on the event bus to
 * reload a child's page.
 */
public class ChildBean extends BaseDeleteModel {
    /**
     * Both ids start null and nothing here pairs them, so set them together so the request names
     * one child.
     */
    private String schoolID;
    private String studentID;

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }
}

/*
 * Carries two identifiers back as Strings, with nothing beyond getters and setters.
 */
package com.app.bean.work;

public class SubmitReturnBean {
    /**
     * The field starts with a capital letter while its accessors use camel case, so code that
     * reads fields by name sees SchoolWorkInfoID.
     */
    private String SchoolWorkInfoID;
    private String schoolCoursetablePrepareID;

    public String getSchoolWorkInfoID() {
        return SchoolWorkInfoID;
    }

    public void setSchoolWorkInfoID(String schoolWorkInfoID) {
        SchoolWorkInfoID = schoolWorkInfoID;
    }

    public String getSchoolCoursetablePrepareID() {
        return schoolCoursetablePrepareID;
    }

    public void setSchoolCoursetablePrepareID(String schoolCoursetablePrepareID) {
        this.schoolCoursetablePrepareID = schoolCoursetablePrepareID;
    }
}

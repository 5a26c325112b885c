/*
 * Wraps one work identifier String, kept in a package-private field behind a plain getter and
 * setter.
 */
package com.app.bean.work;

public class UpdateWorkReturnBean {
    String SchoolWorkInfoID;

    public String getSchoolWorkInfoID() {
        return SchoolWorkInfoID;
    }

    public void setSchoolWorkInfoID(String schoolWorkInfoID) {
        SchoolWorkInfoID = schoolWorkInfoID;
    }

}

/*
 * Holds a school class's ID, its grade ID and its full class name, all Strings left null until
 * set.
 */
package com.app.bean;

import java.io.Serializable;

public class GradeClassEntity implements Serializable {
    private String schoolClassID;

    public String getSchoolGradeID() {
        return schoolGradeID;
    }

    public void setSchoolGradeID(String schoolGradeID) {
        this.schoolGradeID = schoolGradeID;
    }

    /**
     * No link between schoolGradeID and schoolClassID is checked here; each is set on its own.
     */
    private String schoolGradeID;
    private String fullClassName;

    public String getFullClassName() {
        return fullClassName;
    }

    public void setFullClassName(String fullClassName) {
        this.fullClassName = fullClassName;
    }

    public String getSchoolClassID() {
        return schoolClassID;
    }

    public void setSchoolClassID(String schoolClassID) {
        this.schoolClassID = schoolClassID;
    }

}

/*
 * Serializable holder that pairs a school class's ID and name with a subject's ID and name. It has
 * only getters and setters, with no checks, so every field is null until set.
 */
package com.app.bean.work;

import java.io.Serializable;

/**
 * A class a teacher teaches, with the subject taught there.
 */
public class ClassData implements Serializable {
    /**
     * IDs are kept as strings. Nothing ties an ID to the name beside it, so callers must keep each
     * pair in step.
     */
    private String schoolClassID;
    private String className;
    private String schoolSubjectID;
    private String subjectName;

    public String getSchoolClassID() {
        return schoolClassID;
    }

    public void setSchoolClassID(String schoolClassID) {
        this.schoolClassID = schoolClassID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSchoolSubjectID() {
        return schoolSubjectID;
    }

    public void setSchoolSubjectID(String schoolSubjectID) {
        this.schoolSubjectID = schoolSubjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}

/*
 * Holds a work list together with class and subject lists, each a List that stays null until set.
 * SubjectData and WorkData are inner classes, so each element is tied to a WorkListEntity and is
 * created through one, for example entity.new WorkData(). Each entry keeps its data as Strings,
 * counts included, with no parsing or validation here.
 */
package com.app.bean.work;

import java.io.Serializable;
import java.util.List;

public class WorkListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Each field is named the same as its element type, and Java tells them apart by context.
     * ClassData in a type position means the class, and in an expression inside this class it
     * means this field.
     */
    private List<ClassData> ClassData;
    private List<SubjectData> SubjectData;
    private List<WorkData> WorkData;

    public List<ClassData> getClassData() {
        return ClassData;
    }

    public List<SubjectData> getSubjectData() {
        return SubjectData;
    }

    /**
     * Each setter only replaces its own list reference and does not copy the list, so later
     * changes to the passed list show through the getter.
     */
    public void setSubjectData(List<SubjectData> subjectData) {
        SubjectData = subjectData;
    }

    public void setClassData(List<ClassData> classData) {
        ClassData = classData;
    }

    public List<WorkData> getWorkData() {
        return WorkData;
    }

    public void setWorkData(List<WorkData> workData) {
        WorkData = workData;
    }

    /**
     * Pairs a subject identifier with its display name.
     */
    public class SubjectData {
        private String schoolSubjectID;
        private String subjectName;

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

    /**
     * One row per piece of work: identifiers, title, the assign time in raw and text form, the
     * class name, and submission counts and status.
     */
    public class WorkData {
        private String schoolWorkInfoID;
        private String studentInfoID;
        private String workTitle;
        private String assigningDateTime;
        /**
         * assigningDateTimeText is kept apart from assigningDateTime, and nothing here derives one
         * from the other, so each must be set on its own.
         */
        private String assigningDateTimeText;
        private String classFullName;
        /**
         * Both counts are Strings that are never parsed or compared here, so nothing checks that
         * commitedCount stays within totalCount.
         */
        private String totalCount;
        private String commitedCount;
        private String commitStatusText;

        public String getStudentInfoID() {
            return studentInfoID;
        }

        public void setStudentInfoID(String studentInfoID) {
            this.studentInfoID = studentInfoID;
        }

        public String getWorkTitle() {
            return workTitle;
        }

        public void setWorkTitle(String workTitle) {
            this.workTitle = workTitle;
        }

        public String getAssigningDateTime() {
            return assigningDateTime;
        }

        public void setAssigningDateTime(String assigningDateTime) {
            this.assigningDateTime = assigningDateTime;
        }

        public String getCommitStatusText() {
            return commitStatusText;
        }

        public void setCommitStatusText(String commitStatusText) {
            this.commitStatusText = commitStatusText;
        }

        public String getSchoolWorkInfoID() {
            return schoolWorkInfoID;
        }

        public void setSchoolWorkInfoID(String schoolWorkInfoID) {
            this.schoolWorkInfoID = schoolWorkInfoID;
        }

        public String getAssigningDateTimeText() {
            return assigningDateTimeText;
        }

        public void setAssigningDateTimeText(String assigningDateTimeText) {
            this.assigningDateTimeText = assigningDateTimeText;
        }

        public String getClassFullName() {
            return classFullName;
        }

        public void setClassFullName(String classFullName) {
            this.classFullName = classFullName;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getCommitedCount() {
            return commitedCount;
        }

        public void setCommitedCount(String commitedCount) {
            this.commitedCount = commitedCount;
        }
    }
}

/*
 * Plain holder for one row of a homework list: the homework's ID, the subject and a status string.
 */
package com.app.bean.work;

/**
 * 今日作业: one subject's homework and its state as text (未发布, 无作业, 已完成...).
 */
public class HomeWorkListEntity {
    private String schoolWorkInfoID;
    private String subjectName;
    /**
     * The state comes as display text, not a code, so any code that branches on it has to compare
     * strings.
     */
    private String workStatusText;

    public String getSchoolWorkInfoID() {
        return schoolWorkInfoID;
    }

    public void setSchoolWorkInfoID(String schoolWorkInfoID) {
        this.schoolWorkInfoID = schoolWorkInfoID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getWorkStatusText() {
        return workStatusText;
    }

    public void setWorkStatusText(String workStatusText) {
        this.workStatusText = workStatusText;
    }
}

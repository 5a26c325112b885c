/*
 * Carries one entry of the score-lookup home list, linking a school class to an exam batch with
 * display text for the batch name, date, grade and class. All eight values are Strings passed
 * through getters and setters with no checks or conversion, so IDs and counts arrive exactly as
 * the source supplied them. Being Serializable, an entry can be passed on through Java
 * serialization.
 */
package com.app.bean.score;

import java.io.Serializable;

/**
 * @Description: 查分首页列表
 */
public class ResultListBean implements Serializable{
    private String schoolClassID;   //学校班级ID
    private String resultBatchID;   //批次ID
    private String batchName;   //批次名称
    private String batchDateTime;   //批次日期
    private String gradeName;   //年级名称
    private String className;   //班级名称
    /**
     * Both counts are text, so a caller showing progress such as 28 of 30 must parse them. Nothing
     * here checks that this count is not larger than studentTotal.
     */
    private String incStudentCount;   //已参与考试总人数
    private String studentTotal;   //参与考试总人数

    public String getSchoolClassID() {
        return schoolClassID;
    }

    public void setSchoolClassID(String schoolClassID) {
        this.schoolClassID = schoolClassID;
    }

    public String getResultBatchID() {
        return resultBatchID;
    }

    public void setResultBatchID(String resultBatchID) {
        this.resultBatchID = resultBatchID;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchDateTime() {
        return batchDateTime;
    }

    public void setBatchDateTime(String batchDateTime) {
        this.batchDateTime = batchDateTime;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getIncStudentCount() {
        return incStudentCount;
    }

    public void setIncStudentCount(String incStudentCount) {
        this.incStudentCount = incStudentCount;
    }

    public String getStudentTotal() {
        return studentTotal;
    }

    public void setStudentTotal(String studentTotal) {
        this.studentTotal = studentTotal;
    }
}

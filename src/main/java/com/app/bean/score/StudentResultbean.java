/*
 * Holds one exam batch for display: its id and name, the date as text, the student's name, the
 * total score and the comment, followed by the per-subject results. Every value is an unparsed
 * string, and the subject list may be null when the answer omits it. SubjectBean is Serializable,
 * so a batch serializes together with its subjects.
 */
package com.app.bean.score;

import java.io.Serializable;
import java.util.List;

/**
 * One exam batch of a student: the total score, the teacher's comment and the subjects.
 */
public class StudentResultbean implements Serializable {
    private String resultBatchID;
    private String batchName;
    /**
     * The date is kept as server text, so sorting or formatting it needs parsing elsewhere.
     */
    private String batchDateTime;
    private String studentName;
    /**
     * Text, not a number, so parse it before any arithmetic.
     */
    private String score;
    private String comment;
    private List<SubjectBean> resultSubjectData;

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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<SubjectBean> getResultSubjectData() {
        return resultSubjectData;
    }

    public void setResultSubjectData(List<SubjectBean> resultSubjectData) {
        this.resultSubjectData = resultSubjectData;
    }
}

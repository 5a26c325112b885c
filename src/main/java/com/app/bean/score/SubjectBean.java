/*
 * Describes a subject's result within a batch and branches into two optional lists: single
 * labelled items and statistics per question type. All scalar values are strings. The lists may be
 * null when the answer leaves them out, so iterate only after a null check.
 */
package com.app.bean.score;

import java.io.Serializable;
import java.util.List;

/**
 * A subject's result in one exam: the score text, the single items, the statistics by question type;
 * isDetail "1" when a paper view exists.
 */
public class SubjectBean implements Serializable {
    private String resultSubjectID;
    private String subjectName;
    /**
     * The score text for the subject, shown as received.
     */
    private String subjectValue;
    /**
     * A string flag rather than a boolean, so it is compared as text. Under the "1" rule, null or
     * any other value means there is no paper view.
     */
    private String isDetail;
    private List<SubjectDateBean> resultSingleData;
    private List<QuestionTypeDataBean> questionTypeData;

    public String getResultSubjectID() {
        return resultSubjectID;
    }

    public void setResultSubjectID(String resultSubjectID) {
        this.resultSubjectID = resultSubjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectValue() {
        return subjectValue;
    }

    public void setSubjectValue(String subjectValue) {
        this.subjectValue = subjectValue;
    }

    public String getIsDetail() {
        return isDetail;
    }

    public void setIsDetail(String isDetail) {
        this.isDetail = isDetail;
    }

    public List<SubjectDateBean> getResultSingleData() {
        return resultSingleData;
    }

    public void setResultSingleData(List<SubjectDateBean> resultSingleData) {
        this.resultSingleData = resultSingleData;
    }

    public List<QuestionTypeDataBean> getQuestionTypeData() {
        return questionTypeData;
    }

    public void setQuestionTypeData(List<QuestionTypeDataBean> questionTypeData) {
        this.questionTypeData = questionTypeData;
    }
}

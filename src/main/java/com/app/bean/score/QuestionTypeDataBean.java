/*
 * Holds one row of per-question-type exam statistics: a type name, the full score, points lost,
 * points gained and the scoring rate. Every value is a String that the paired accessors store and
 * return unchanged. Nothing here parses or computes, so whoever fills the row fixes the number
 * format. Being Serializable, a row can be written with Java object serialization.
 */
package com.app.bean.score;

import java.io.Serializable;

/**
 * @Description:   题型统计
 */
public class QuestionTypeDataBean implements Serializable{
    private String questionName;    //题型名称
    private String questionTotalScore;  //应考(满分)
    private String questionLoseScore;  //失分
    private String questionGetScore;  //得分
    /**
     * Set on its own; nothing here ties it to the gained score divided by the full score.
     */
    private String scoringRate;  //得分率

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionTotalScore() {
        return questionTotalScore;
    }

    public void setQuestionTotalScore(String questionTotalScore) {
        this.questionTotalScore = questionTotalScore;
    }

    public String getQuestionLoseScore() {
        return questionLoseScore;
    }

    public void setQuestionLoseScore(String questionLoseScore) {
        this.questionLoseScore = questionLoseScore;
    }

    public String getQuestionGetScore() {
        return questionGetScore;
    }

    public void setQuestionGetScore(String questionGetScore) {
        this.questionGetScore = questionGetScore;
    }

    public String getScoringRate() {
        return scoringRate;
    }

    public void setScoringRate(String scoringRate) {
        this.scoringRate = scoringRate;
    }
}

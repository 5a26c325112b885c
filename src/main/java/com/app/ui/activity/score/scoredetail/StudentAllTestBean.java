/*
 * Holds one question's result from a student's exam as plain strings: marks scored and full marks,
 * the given and correct answers, and a picture address. It is Serializable, so Java serialization
 * can write it.
 */
package com.app.ui.activity.score.scoredetail;

import java.io.Serializable;

/**
 * One question of a student's exam paper: number, type ("1" objective, "2" subjective), the
 * score got and the full score, the answers, and the scanned answer picture.
 */
public class StudentAllTestBean implements Serializable {
    /**
     * The question identifier is kept exactly as sent, as a string.
     */
    private String itemID;
    private String type;
    /**
     * score and fullscore are strings, so parse them before any arithmetic or comparison.
     */
    private String score;
    private String fullscore;
    private String answer;
    private String correctAnswer;
    /**
     * imageUrl is the address of the scanned answer picture for this question.
     */
    private String imageUrl;

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFullscore() {
        return fullscore;
    }

    public void setFullscore(String fullscore) {
        this.fullscore = fullscore;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

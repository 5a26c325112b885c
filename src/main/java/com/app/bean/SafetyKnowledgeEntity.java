/*
 * Extends BaseEntity with five string fields for a knowledge item's title, content, publish time,
 * school name and read count. Each has a plain get/set pair and is null until set.
 */
package com.app.bean;

public class SafetyKnowledgeEntity extends BaseEntity {

    private String knowledgeTitle;
    private String knowledgeContent;
    /**
     * The publish time is kept as raw text; no parsing or format check happens here.
     */
    private String publishDateTime;
    private String schoolName;
    /**
     * The count is a String, so doing arithmetic or sorting by it needs the caller to parse it
     * first.
     */
    private String readCount;


    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }


    public String getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(String publishDateTime) {
        this.publishDateTime = publishDateTime;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getKnowledgeContent() {
        return knowledgeContent;
    }

    public void setKnowledgeContent(String knowledgeContent) {
        this.knowledgeContent = knowledgeContent;
    }
}

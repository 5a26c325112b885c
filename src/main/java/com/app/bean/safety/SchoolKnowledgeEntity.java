/*
 * Holds one safety-knowledge item as strings set and read through plain accessors: ID, image
 * address, title, content, summary and publish time.
 */
package com.app.bean.safety;

import java.io.Serializable;

public class SchoolKnowledgeEntity implements Serializable{


     /**
      * imageUrl : http://files.example/Upload/SchoolInfo/sample.jpg
      * knowledgeContent : content1
      * knowledgeTitle : title1
      * schoolKnowledgeID : 1
      * publishDateTime : 2017/12/31 11:00:02
      */

    private String schoolKnowledgeID; //学校安全知识ID

    /**
     * The image address is stored as given; nothing here checks that it is a well-formed URL or
     * builds it from a base path.
     */
    private String imageUrl; //图片地址
    private String knowledgeTitle; //安全知识标题
    private String knowledgeContent; //安全知识内容
    /**
     * Text in the year/month/day hour:minute:second shape shown above, so sorting these strings
     * orders them by time only while every value keeps that same zero-padded layout.
     */
    private String publishDateTime; //发布时间

    /**
     * The summary is a separate field, not cut from knowledgeContent, so the two can differ and
     * each must be set on its own.
     */
    private String knowledgeSummary; //安全知识摘要

    public String getKnowledgeSummary() {
        return knowledgeSummary;
    }

    public void setKnowledgeSummary(String knowledgeSummary) {
        this.knowledgeSummary = knowledgeSummary;
    }

    public String getSchoolKnowledgeID() {
        return schoolKnowledgeID;
    }

    public void setSchoolKnowledgeID(String schoolKnowledgeID) {
        this.schoolKnowledgeID = schoolKnowledgeID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    public String getKnowledgeContent() {
        return knowledgeContent;
    }

    public void setKnowledgeContent(String knowledgeContent) {
        this.knowledgeContent = knowledgeContent;
    }

    public String getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(String publishDateTime) {
        this.publishDateTime = publishDateTime;
    }
}

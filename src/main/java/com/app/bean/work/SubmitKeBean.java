/*
 * Request body for saving one lesson's preparation: the timetable entry, the date the lesson is
 * held, the text and four picture slots, added to the BaseDeleteModel parent's fields.
 */
package com.app.bean.work;

import com.app.bean.BaseDeleteModel;

/**
 * 提交备课请求: the lesson, its date, the preparation text and up to four pictures as Base64.
 */
public class SubmitKeBean extends BaseDeleteModel {
    /**
     * Identifies the timetable entry the preparation belongs to.
     */
    private String schoolCoursetableDetailID;
    /**
     * Date kept as text; nothing here checks its format.
     */
    private String attendDateTime;
    private String prepareContent;
    /**
     * Each slot holds one whole picture as a Base64 string. An unused slot stays null, and four is
     * the most that fit since there is no fifth field.
     */
    private String imageData1;
    private String imageData2;
    private String imageData3;
    private String imageData4;

    public String getSchoolCoursetableDetailID() {
        return schoolCoursetableDetailID;
    }

    public void setSchoolCoursetableDetailID(String schoolCoursetableDetailID) {
        this.schoolCoursetableDetailID = schoolCoursetableDetailID;
    }

    public String getAttendDateTime() {
        return attendDateTime;
    }

    public void setAttendDateTime(String attendDateTime) {
        this.attendDateTime = attendDateTime;
    }

    public String getPrepareContent() {
        return prepareContent;
    }

    public void setPrepareContent(String prepareContent) {
        this.prepareContent = prepareContent;
    }

    public String getImageData1() {
        return imageData1;
    }

    public void setImageData1(String imageData1) {
        this.imageData1 = imageData1;
    }

    public String getImageData2() {
        return imageData2;
    }

    public void setImageData2(String imageData2) {
        this.imageData2 = imageData2;
    }

    public String getImageData3() {
        return imageData3;
    }

    public void setImageData3(String imageData3) {
        this.imageData3 = imageData3;
    }

    public String getImageData4() {
        return imageData4;
    }

    public void setImageData4(String imageData4) {
        this.imageData4 = imageData4;
    }
}

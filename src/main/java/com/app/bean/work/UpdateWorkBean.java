/*
 * Holds the values used to change an existing piece of work: the user, the work's identifier, the
 * two times, the text, the work type and nine image slots. Its field set mirrors SubmitWorkBean,
 * except that the work is named by schoolWorkInfoID and no class or subject identifier is carried.
 * All fields are Strings with independent accessors and no checks.
 */
package com.app.bean.work;

/**
 * 修改作业实体类
 */

public class UpdateWorkBean {
    private String uid;
    /**
     * Names the work being changed, and it is never checked here, so a null value reaches whatever
     * reads this bean.
     */
    private String schoolWorkInfoID;
    private String endTime;
    private String predictTime;
    private String workDetail;
    private String workType;
    /**
     * Each image slot is set and read on its own, and nothing keeps them filled from 1 upward or
     * records how many are used.
     */
    private String imageData1;
    private String imageData2;
    private String imageData3;
    private String imageData4;
    private String imageData5;
    private String imageData6;
    private String imageData7;
    private String imageData8;
    private String imageData9;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSchoolWorkInfoID() {
        return schoolWorkInfoID;
    }

    public void setSchoolWorkInfoID(String schoolWorkInfoID) {
        this.schoolWorkInfoID = schoolWorkInfoID;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getWorkDetail() {
        return workDetail;
    }

    public void setWorkDetail(String workDetail) {
        this.workDetail = workDetail;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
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

    public String getImageData5() {
        return imageData5;
    }

    public void setImageData5(String imageData5) {
        this.imageData5 = imageData5;
    }

    public String getImageData6() {
        return imageData6;
    }

    public void setImageData6(String imageData6) {
        this.imageData6 = imageData6;
    }

    public String getImageData7() {
        return imageData7;
    }

    public void setImageData7(String imageData7) {
        this.imageData7 = imageData7;
    }

    public String getImageData8() {
        return imageData8;
    }

    public void setImageData8(String imageData8) {
        this.imageData8 = imageData8;
    }

    public String getImageData9() {
        return imageData9;
    }

    public void setImageData9(String imageData9) {
        this.imageData9 = imageData9;
    }
}

/*
 * Collects what is needed to create a piece of work: the user, class and subject, a work type, two
 * times, a text body and up to nine image slots. All values are Strings passed through unchanged.
 * No slot is required and no time format is checked. Each getter and setter touches only its own
 * field, so they may be called in any order.
 */
package com.app.bean.work;

public class SubmitWorkBean {
    private String uid;
    private String schoolClassID;
    private String schoolSubjectID;
    private String workType;
    /**
     * predictTime and endTime are plain text, and nothing here parses them or checks that one
     * comes before the other.
     */
    private String predictTime;
    private String endTime;
    private String workDetail;
    /**
     * The nine image slots are independent, so imageData2 may stay null while imageData3 is set.
     * No count of filled slots is kept, so a caller that needs one must check each of the nine
     * getters.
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

    /**
     * The accessors are not in field order: those for slots 5 to 9 come first, and slots 1 to 4
     * follow further down.
     */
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

    public String getSchoolSubjectID() {
        return schoolSubjectID;
    }

    public void setSchoolSubjectID(String schoolSubjectID) {
        this.schoolSubjectID = schoolSubjectID;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSchoolClassID() {
        return schoolClassID;
    }

    public void setSchoolClassID(String schoolClassID) {
        this.schoolClassID = schoolClassID;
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

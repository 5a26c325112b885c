/*
 * Request body for handing in one homework answer: the homework ID, the written answer and four
 * picture slots, added to whatever the BaseDeleteModel parent carries.
 */
package com.app.bean.work;

import com.app.bean.BaseDeleteModel;

/**
 * 学生提交作业请求: the answer text and up to four pictures as Base64.
 */
public class StudentSubmitWorkBean extends BaseDeleteModel {
    /**
     * Names the homework being answered, the same kind of ID that HomeWorkListEntity holds under
     * schoolWorkInfoID.
     */
    private String schoolWorkInfoID;
    private String explain;
    /**
     * Each slot holds one whole picture as a Base64 string. An unused slot stays null, and with no
     * fifth field four pictures is the limit.
     */
    private String imageData1;
    private String imageData2;
    private String imageData3;
    private String imageData4;

    public String getSchoolWorkInfoID() {
        return schoolWorkInfoID;
    }

    public void setSchoolWorkInfoID(String schoolWorkInfoID) {
        this.schoolWorkInfoID = schoolWorkInfoID;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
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

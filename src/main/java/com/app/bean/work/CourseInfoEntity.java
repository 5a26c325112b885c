/*
 * Plain holder for one prepared lesson as shown on its detail screen. Each field is a string that
 * is set and read as is, with no parsing or checks.
 */
package com.app.bean.work;

/**
 * 备课详情: a lesson's subject, time and length (minutes), the preparation text and up to four
 * pictures, and the teacher's notes as HTML.
 */
public class CourseInfoEntity {
    private String subjectName;
    /**
     * Time text as received; nothing here parses it or checks it against partDuration.
     */
    private String partTime;
    /**
     * A count of minutes kept as a string, so any sum or comparison needs parsing first.
     */
    private String partDuration;
    private String prepareContent;
    /**
     * Four fixed picture slots instead of a list. A slot with no picture stays null, and there is
     * no room for a fifth picture.
     */
    private String prepareImage1;
    private String prepareImage2;
    private String prepareImage3;
    private String prepareImage4;
    /**
     * HTML markup, so showing it as plain text would show the tags.
     */
    private String teacherDetail;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getPartTime() {
        return partTime;
    }

    public void setPartTime(String partTime) {
        this.partTime = partTime;
    }

    public String getPartDuration() {
        return partDuration;
    }

    public void setPartDuration(String partDuration) {
        this.partDuration = partDuration;
    }

    public String getPrepareContent() {
        return prepareContent;
    }

    public void setPrepareContent(String prepareContent) {
        this.prepareContent = prepareContent;
    }

    public String getPrepareImage1() {
        return prepareImage1;
    }

    public void setPrepareImage1(String prepareImage1) {
        this.prepareImage1 = prepareImage1;
    }

    public String getPrepareImage2() {
        return prepareImage2;
    }

    public void setPrepareImage2(String prepareImage2) {
        this.prepareImage2 = prepareImage2;
    }

    public String getPrepareImage3() {
        return prepareImage3;
    }

    public void setPrepareImage3(String prepareImage3) {
        this.prepareImage3 = prepareImage3;
    }

    public String getPrepareImage4() {
        return prepareImage4;
    }

    public void setPrepareImage4(String prepareImage4) {
        this.prepareImage4 = prepareImage4;
    }

    public String getTeacherDetail() {
        return teacherDetail;
    }

    public void setTeacherDetail(String teacherDetail) {
        this.teacherDetail = teacherDetail;
    }
}

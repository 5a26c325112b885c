/*
 * Holds the fields of one message tied to a piece of work: the work, a user, a student, the text,
 * who speaks and who receives it. Every field is a String with a plain getter and setter, nothing
 * is validated, and any field left unset stays null.
 */
package com.app.bean.work;

public class SubmitMsgBean {
    private String schoolWorkInfoID;
    private String uid;
    private String studentInfoID;
    /**
     * Free text with no length or emptiness check, so an empty message is stored as given.
     */
    private String messageContent;
    private String speakFrom;
    private String receiverID;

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

    public String getStudentInfoID() {
        return studentInfoID;
    }

    public void setStudentInfoID(String studentInfoID) {
        this.studentInfoID = studentInfoID;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getSpeakFrom() {
        return speakFrom;
    }

    public void setSpeakFrom(String speakFrom) {
        this.speakFrom = speakFrom;
    }

    public String getReceiverID() {
        return receiverID;
    }

    public void setReceiverID(String receiverID) {
        this.receiverID = receiverID;
    }
}

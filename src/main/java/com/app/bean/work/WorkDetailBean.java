/*
 * Gathers the detail view of one piece of work: the work itself with its photos, the receiver's
 * submission with up to four images, and a list of messages. WorkDataBean and WorkReceiverData are
 * inner classes, so each instance is bound to a WorkDetailBean and must be built through one, as
 * in detail.new WorkDataBean(). WorkMessageData is static and can be created on its own. Every
 * class here implements Serializable without declaring serialVersionUID, so each class's ID is
 * computed from its structure and shifts when members change.
 */
package com.app.bean.work;

import java.io.Serializable;
import java.util.List;

public class WorkDetailBean implements Serializable {
    private WorkDataBean workData;
    private WorkReceiverData workReceiverData;
    /**
     * This list is public as well as exposed through accessors, so it can be read or replaced
     * without them. A null here means no list was set, which is different from an empty list.
     */
    public List<WorkMessageData> workMessageData;

    public WorkReceiverData getWorkReceiverData() {
        return workReceiverData;
    }

    public void setWorkReceiverData(WorkReceiverData workReceiverData) {
        this.workReceiverData = workReceiverData;
    }

    public List<WorkMessageData> getWorkMessageData() {
        return workMessageData;
    }

    public void setWorkMessageData(List<WorkMessageData> workMessageData) {
        this.workMessageData = workMessageData;
    }

    public WorkDataBean getWorkData() {
        return workData;
    }

    public void setWorkData(WorkDataBean workData) {
        this.workData = workData;
    }

    /**
     * Because this is an inner class, serializing a WorkDataBean also writes its enclosing
     * WorkDetailBean, which therefore has to be serializable too.
     */
    public class WorkDataBean implements Serializable {
        private String schoolWorkInfoID;
        private String studentInfoID;
        private String workTitle;
        private String assigningDateTime;
        private String predictTime;//预计完成时间
        private String endTime;//截止日期
        private String workDetail;//作业内容
        /**
         * The element type workPhoto is nested inside WorkDataBean, so each element needs a
         * WorkDataBean instance to be created. The list stays null until set.
         */
        private List<workPhoto> workPhoto;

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

        public String getWorkTitle() {
            return workTitle;
        }

        public void setWorkTitle(String workTitle) {
            this.workTitle = workTitle;
        }

        public String getAssigningDateTime() {
            return assigningDateTime;
        }

        public void setAssigningDateTime(String assigningDateTime) {
            this.assigningDateTime = assigningDateTime;
        }

        public String getPredictTime() {
            return predictTime;
        }

        public void setPredictTime(String predictTime) {
            this.predictTime = predictTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getWorkDetail() {
            return workDetail;
        }

        public void setWorkDetail(String workDetail) {
            this.workDetail = workDetail;
        }

        public List<workPhoto> getWorkPhoto() {
            return workPhoto;
        }

        public void setWorkPhoto(List<workPhoto> workPhoto) {
            this.workPhoto = workPhoto;
        }

        /**
         * Holds one image reference as a String. The lower-case name is a type name here, not a
         * field.
         */
        public class workPhoto implements Serializable {
            private String workImage;

            public String getWorkImage() {
                return workImage;
            }

            public void setWorkImage(String workImage) {
                this.workImage = workImage;
            }
        }


    }

    /**
     * Describes who received the work and what they sent back. Its photos sit in a single object
     * with four fixed slots, unlike the list used for the work's own photos.
     */
    public class WorkReceiverData implements Serializable {
        private String name;
        private String commitExplain;//答辩
        private String commitDateTime;//答辩提交时间
        /**
         * The field shares its name with its type. In the setter the parameter differs in case, so
         * the bare assignment targets this field.
         */
        private WorkReceiverPhoto WorkReceiverPhoto;
        private String fullClassName;

        public String getFullClassName() {
            return fullClassName;
        }
        public void setFullClassName(String fullClassName) {
            this.fullClassName = fullClassName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCommitExplain() {
            return commitExplain;
        }

        public void setCommitExplain(String commitExplain) {
            this.commitExplain = commitExplain;
        }

        public String getCommitDateTime() {
            return commitDateTime;
        }

        public void setCommitDateTime(String commitDateTime) {
            this.commitDateTime = commitDateTime;
        }

        public WorkReceiverPhoto getWorkReceiverPhoto() {
            return WorkReceiverPhoto;
        }

        public void setWorkReceiverPhoto(WorkReceiverPhoto workReceiverPhoto) {
            WorkReceiverPhoto = workReceiverPhoto;
        }

        /**
         * Four separate slots, each independently null or set, and nothing records how many are
         * filled.
         */
        public class WorkReceiverPhoto implements Serializable {
            private String commitImage1;
            private String commitImage2;
            private String commitImage3;
            private String commitImage4;

            public String getCommitImage1() {
                return commitImage1;
            }

            public void setCommitImage1(String commitImage1) {
                this.commitImage1 = commitImage1;
            }

            public String getCommitImage2() {
                return commitImage2;
            }

            public void setCommitImage2(String commitImage2) {
                this.commitImage2 = commitImage2;
            }

            public String getCommitImage3() {
                return commitImage3;
            }

            public void setCommitImage3(String commitImage3) {
                this.commitImage3 = commitImage3;
            }

            public String getCommitImage4() {
                return commitImage4;
            }

            public void setCommitImage4(String commitImage4) {
                this.commitImage4 = commitImage4;
            }
        }

    }

    /**
     * Being static, a message entry holds no link to an enclosing WorkDetailBean and can be
     * created with new WorkDetailBean.WorkMessageData().
     */
    public static class WorkMessageData implements Serializable {
        private String name;
        private String messageContent;
        /**
         * The time is stored as text in whatever form it was given. Messages have no order beyond
         * their position in the list.
         */
        private String messageTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }
    }
}

/*
 * Groups a score query answer: who the student is, the exam batches with their subject results,
 * and the single batch when one was asked for. The nested StudentInfoBean keeps the student's
 * details next to the batches they belong to. StudentInfoBean and StudentResultbean also implement
 * Serializable, which Java serialization of the whole tree needs.
 */
package com.app.bean.score;

import java.io.Serializable;
import java.util.List;

/**
 * 成绩列表: the student, the exam batches with their results and, for one batch, the batch itself.
 */
public class ResultStudentDataBean implements Serializable {
    private StudentInfoBean studentInfo;
    private ResultListBean resultBatchInfo;
    /**
     * May be null or empty when there are no results. Each entry carries its own subject list.
     */
    private List<StudentResultbean> resultStudentData;

    public StudentInfoBean getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfoBean studentInfo) {
        this.studentInfo = studentInfo;
    }

    public ResultListBean getResultBatchInfo() {
        return resultBatchInfo;
    }

    public void setResultBatchInfo(ResultListBean resultBatchInfo) {
        this.resultBatchInfo = resultBatchInfo;
    }

    public List<StudentResultbean> getResultStudentData() {
        return resultStudentData;
    }

    public void setResultStudentData(List<StudentResultbean> resultStudentData) {
        this.resultStudentData = resultStudentData;
    }

    /**
     * The student the results belong to; xuehao is the school number.
     */
    public static class StudentInfoBean implements Serializable {
        private String schoolInfoID;
        private String studentName;
        private String xuehao;

        public String getSchoolInfoID() {
            return schoolInfoID;
        }

        public void setSchoolInfoID(String schoolInfoID) {
            this.schoolInfoID = schoolInfoID;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getXuehao() {
            return xuehao;
        }

        public void setXuehao(String xuehao) {
            this.xuehao = xuehao;
        }
    }
}

/*
 * Request body for binding a student to the account by name and school number. Both values are
 * sent as set, with no trimming or format check here.
 */
package com.app.bean.withholder;

import com.app.bean.BaseDeleteModel;

/**
 * 校缴通 绑定学生请求: the student's name and school number (学号).
 */
public class CampusinnBindStudentReqBean extends BaseDeleteModel {
    private String studentName;
    private String studentXuhao;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentXuhao() {
        return studentXuhao;
    }

    public void setStudentXuhao(String studentXuhao) {
        this.studentXuhao = studentXuhao;
    }
}

/*
 * Serializable holder joining one StudentInfoBean, one ProjectInfoBean and a list of SuiteDataBean
 * suites, all null until set.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolClothBean implements Serializable{

    private StudentInfoBean StudentInfo;
    private ProjectInfoBean ProjectInfo;
    private List<SuiteDataBean> SuiteData;

    public StudentInfoBean getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(StudentInfoBean studentInfo) {
        // The parameter and the field differ only in the case of the first letter, so the bare
        // name on the left is the field. Renaming the parameter to match would turn this into a
        // self-assignment.
        StudentInfo = studentInfo;
    }

    public ProjectInfoBean getProjectInfo() {
        return ProjectInfo;
    }

    public void setProjectInfo(ProjectInfoBean projectInfo) {
        ProjectInfo = projectInfo;
    }

    public List<SuiteDataBean> getSuiteData() {
        return SuiteData;
    }

    public void setSuiteData(List<SuiteDataBean> suiteData) {
        SuiteData = suiteData;
    }

}

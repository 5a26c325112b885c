/*
 * Bundles one school's ID and name with three lists of choices: pay projects, grades and classes.
 * The lists are independent of one another. A class refers to its grade only through the
 * SchoolGradeID string that both the grade and class beans carry, so narrowing classes to a chosen
 * grade means comparing those strings.
 */
package com.app.bean.withholder;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 校缴通 条件选项，学校，年级，班级
 */

public class CampusinnWithHolderFilterSchoolBean implements Serializable {

    private String SchoolInfoID;
    private String SchoolName;
    /**
     * Each list is stored and returned as the same object, so null, empty or shared lists pass
     * through unchanged. Serializing an instance also needs the list implementation stored here to
     * be serializable.
     */
    private List<CampusinnWithHolderPayProjectBean> PayProject;
    private List<CampusinnWithHolderGradeBean> SchoolGrade;
    private List<CampusinnWithHolderClassBean> SchoolClass;

    public String getSchoolInfoID() {
        return SchoolInfoID;
    }

    public void setSchoolInfoID(String schoolInfoID) {
        SchoolInfoID = schoolInfoID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public List<CampusinnWithHolderPayProjectBean> getPayProject() {
        return PayProject;
    }

    public void setPayProject(List<CampusinnWithHolderPayProjectBean> payProject) {
        PayProject = payProject;
    }

    public List<CampusinnWithHolderGradeBean> getSchoolGrade() {
        return SchoolGrade;
    }

    public void setSchoolGrade(List<CampusinnWithHolderGradeBean> schoolGrade) {
        SchoolGrade = schoolGrade;
    }

    public List<CampusinnWithHolderClassBean> getSchoolClass() {
        return SchoolClass;
    }

    public void setSchoolClass(List<CampusinnWithHolderClassBean> schoolClass) {
        SchoolClass = schoolClass;
    }
}

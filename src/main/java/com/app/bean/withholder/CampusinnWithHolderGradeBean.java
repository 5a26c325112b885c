/*
 * Identifies one grade by SchoolGradeID and a name. CampusinnWithHolderClassBean entries point
 * back to it through a SchoolGradeID string with the same name.
 */
package com.app.bean.withholder;

import java.io.Serializable;

/**
 * @description: 校缴通 年级班级
 */

public class CampusinnWithHolderGradeBean implements Serializable{

    private String SchoolGradeID;
    private String GradeName;

    public String getSchoolGradeID() {
        return SchoolGradeID;
    }

    public void setSchoolGradeID(String schoolGradeID) {
        SchoolGradeID = schoolGradeID;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }
}

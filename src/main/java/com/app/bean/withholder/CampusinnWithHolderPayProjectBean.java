/*
 * Describes one pay project by its ID, name, explanatory text, status, and begin and end times,
 * all strings, so the bean serializes as declared. No field is derived from another. Nothing
 * checks that the end time follows the beginning.
 */
package com.app.bean.withholder;

import java.io.Serializable;

/**
 * @description: 校缴通 项目列表
 */

public class CampusinnWithHolderPayProjectBean implements Serializable{

    private String SchoolPayProjectID;
    private String ProjectName;
    private String ProjectExplain;
    /**
     * Status is free text; no set of allowed values is defined here, so callers compare it as
     * text.
     */
    private String ProjectStatus;
    private String BeginDateTime;
    private String EndDateTime;

    public String getSchoolPayProjectID() {
        return SchoolPayProjectID;
    }

    public void setSchoolPayProjectID(String schoolPayProjectID) {
        SchoolPayProjectID = schoolPayProjectID;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectExplain() {
        return ProjectExplain;
    }

    public void setProjectExplain(String projectExplain) {
        ProjectExplain = projectExplain;
    }

    public String getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        ProjectStatus = projectStatus;
    }

    public String getBeginDateTime() {
        return BeginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        BeginDateTime = beginDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }
}

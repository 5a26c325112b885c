/*
 * Holds one uniform ordering project as strings and is Serializable, so it can travel between
 * screens in a Bundle.
 */
package com.app.bean;

import java.io.Serializable;

/**
 * 校服征订项目: ProjectStatus "1" is open for orders.
 */
public class ProjectInfoBean implements Serializable {
    private String ClothesProjectID;
    /**
     * Compare as text, "1".equals(getProjectStatus()), which also gives false rather than an
     * exception when the status is null.
     */
    private String ProjectStatus;
    private String ProjectTitle;
    /**
     * Kept as the raw string; no date parsing is done here.
     */
    private String ProjectTime;
    private String ProjectExplain;

    public String getClothesProjectID() {
        return ClothesProjectID;
    }

    public void setClothesProjectID(String clothesProjectID) {
        ClothesProjectID = clothesProjectID;
    }

    public String getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        ProjectStatus = projectStatus;
    }

    public String getProjectTitle() {
        return ProjectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        ProjectTitle = projectTitle;
    }

    public String getProjectTime() {
        return ProjectTime;
    }

    public void setProjectTime(String projectTime) {
        ProjectTime = projectTime;
    }

    public String getProjectExplain() {
        return ProjectExplain;
    }

    public void setProjectExplain(String projectExplain) {
        ProjectExplain = projectExplain;
    }
}

/*
 * Groups one ProjectData with a list of named money lines, both held in public fields that the
 * getters and setters also expose.
 */
package com.app.bean.withholder;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 项目详情
 */

public class BillDetailsBean implements Serializable {
    public ProjectData ProjectData;
    /**
     * The list is stored by reference: the getter returns the same list object the setter
     * received, so changes made through it show here. Null and empty lists are both accepted.
     */
    public List<SchoolfeesDetail> SchoolfeesDetail;

    public com.app.bean.withholder.ProjectData getProjectData() {
        return ProjectData;
    }

    public void setProjectData(com.app.bean.withholder.ProjectData projectData) {
        ProjectData = projectData;
    }

    public List<SchoolfeesDetail> getSchoolfeesDetail() {
        return SchoolfeesDetail;
    }

    public void setSchoolfeesDetail(List<SchoolfeesDetail> schoolfeesDetail) {
        SchoolfeesDetail = schoolfeesDetail;
    }


    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing BillDetailsBean
     * and must be created as outer.new SchoolfeesDetail().
     */
    public class SchoolfeesDetail {

        private String detailName;
        /**
         * The amount stays a String; any numeric parsing, or summing across the list, is left to
         * callers.
         */
        private String detailMoney;

        public String getDetailName() {
            return detailName;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public String getDetailMoney() {
            return detailMoney;
        }

        public void setDetailMoney(String detailMoney) {
            this.detailMoney = detailMoney;
        }
    }
}

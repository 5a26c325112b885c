/*
 * Holder for uniform order data: the project, the list of suits and the list of summary rows. The
 * three parts are set separately and nothing here joins them. Code that shows a suit's summary
 * must find the row whose ClothesSuitID matches that suit.
 */
package com.app.bean.work;

import java.util.List;

/**
 * 校服征订 data: the project, its suits, and the summary rows (picture, price, remark) shown under
 * each suit, matched by ClothesSuitID.
 */
public class NewSchoolClothBean {
    /**
     * Each part is null until set, and the getters return the stored object and lists themselves.
     */
    private ProjectInfoBean ProjectInfo;
    private List<SuiteDataBean> SuiteData;
    private List<SuitSummaryBean> SuitSummary;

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

    public List<SuitSummaryBean> getSuitSummary() {
        return SuitSummary;
    }

    public void setSuitSummary(List<SuitSummaryBean> suitSummary) {
        SuitSummary = suitSummary;
    }

    /**
     * The project as the uniform screens know it.
     */
    public static class ProjectInfoBean extends com.app.bean.ProjectInfoBean {
    }

    /**
     * A suit as the uniform screens know it.
     */
    public static class SuiteDataBean extends com.app.bean.SuiteDataBean {
    }

    /**
     * One summary row. Every field, price included, is a string, so any sum of prices needs
     * parsing first.
     */
    public static class SuitSummaryBean {
        /**
         * Only this ID links the row to a suit; two rows with the same ID are not told apart here.
         */
        private String ClothesSuitID;
        private String SuitName;
        private String Remark;
        private String Price;
        /**
         * Kept as text; nothing here checks that it is a valid address.
         */
        private String Url;

        public String getClothesSuitID() {
            return ClothesSuitID;
        }

        public void setClothesSuitID(String clothesSuitID) {
            ClothesSuitID = clothesSuitID;
        }

        public String getSuitName() {
            return SuitName;
        }

        public void setSuitName(String suitName) {
            SuitName = suitName;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}

/*
 * Describes one entry of a supplementary-payment list: a student name, fee project and record IDs,
 * project name and date range, payment status text, submit date, total paid, a delivery flag, one
 * detail name and amount, and a list of further detail lines. Every value is a String behind a
 * plain getter and setter, except Detail, which is a list of the inner Detail type. Nothing is
 * computed or checked, so payMoney is not derived from the detail amounts.
 */
package com.app.bean.shop;

import java.util.List;

/**
 * @Description:补款列表数据
 */
public class CampusinnWithHolderListBean {

    private String name;   //学生姓名
    private String schoolfeesProjectID;
    private String payStatusText; //补款列表缴费状态(已缴、未缴)
    private String projectName;
    private String beginDateTime;
    private String endDateTime;
    private String detailName;
    /**
     * This single name and amount pair is separate from the Detail list; nothing here copies
     * between them or keeps them equal.
     */
    private String detailMoney;
    private String schoolfeesRecordID;
    private String createDateTime;  //提交日期
    private String payMoney; //缴费总数
    private String isOut; //是否物流派送
    /**
     * The field and its element type share the name Detail, which Java allows because types and
     * variables live in separate namespaces; the accessors write the type as
     * CampusinnWithHolderListBean.Detail. The list is stored and returned as the same reference
     * and is null until set.
     */
    private List<Detail> Detail;  //多的缴费详情

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolfeesRecordID() {
        return schoolfeesRecordID;
    }

    public void setSchoolfeesRecordID(String schoolfeesRecordID) {
        this.schoolfeesRecordID = schoolfeesRecordID;
    }

    public String getPayStatusText() {
        return payStatusText;
    }

    public void setPayStatusText(String payStatusText) {
        this.payStatusText = payStatusText;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getIsOut() {
        return isOut;
    }

    public void setIsOut(String isOut) {
        this.isOut = isOut;
    }

    public List<CampusinnWithHolderListBean.Detail> getDetail() {
        return Detail;
    }

    public void setDetail(List<CampusinnWithHolderListBean.Detail> detail) {
        Detail = detail;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getSchoolfeesProjectID() {
        return schoolfeesProjectID;
    }

    public void setSchoolfeesProjectID(String schoolfeesProjectID) {
        this.schoolfeesProjectID = schoolfeesProjectID;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBeginDateTime() {
        return beginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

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

    /**
     * A non-static inner class, so each instance is tied to an enclosing
     * CampusinnWithHolderListBean; code outside the class creates one with outer.new Detail().
     */
    public class Detail {
        private String detailName;
        private String detailMoney;   //明细金额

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

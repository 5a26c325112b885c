/*
 * Holds one bill line: its time, amount, remark and the time it was queried, all as strings.
 * Instances appear as the Bills list inside CampusinnFreeHistoryBean.
 */
package com.app.bean.fee;

public class CampusinnFreeAccountListBean {
    /**
     * The two times are kept as separate strings and neither is parsed in this class.
     */
    private String BillsDateTime;
    private String BillsMoney;
    private String BillsRemark;
    private String QueryDateTime;

    public String getBillsDateTime() {
        return BillsDateTime;
    }

    public void setBillsDateTime(String billsDateTime) {
        BillsDateTime = billsDateTime;
    }

    public String getBillsMoney() {
        return BillsMoney;
    }

    public void setBillsMoney(String billsMoney) {
        BillsMoney = billsMoney;
    }

    public String getBillsRemark() {
        return BillsRemark;
    }

    public void setBillsRemark(String billsRemark) {
        BillsRemark = billsRemark;
    }

    public String getQueryDateTime() {
        return QueryDateTime;
    }

    public void setQueryDateTime(String queryDateTime) {
        QueryDateTime = queryDateTime;
    }
}

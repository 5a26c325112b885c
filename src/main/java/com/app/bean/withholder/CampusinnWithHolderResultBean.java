package com.app.bean.withholder;

/**
 * 校缴通 提交订单结果: the payment record to pay.
 */
public class CampusinnWithHolderResultBean {
    /**
     * The id to pass on when paying this submitted order.
     */
    private String SchoolPayRecordID;

    public String getSchoolPayRecordID() {
        return SchoolPayRecordID;
    }

    public void setSchoolPayRecordID(String schoolPayRecordID) {
        SchoolPayRecordID = schoolPayRecordID;
    }
}

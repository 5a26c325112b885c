package com.app.bean.withholder;

/**
 * 提交学费订单结果: the fee record to pay; read as a public field and by getter.
 */
public class SubmitSchoolFees {
    /**
     * Left null until set; nothing here checks that it is non-empty.
     */
    public String schoolfeesRecordID;

    public String getSchoolfeesRecordID() {
        return schoolfeesRecordID;
    }

    public void setSchoolfeesRecordID(String schoolfeesRecordID) {
        this.schoolfeesRecordID = schoolfeesRecordID;
    }
}

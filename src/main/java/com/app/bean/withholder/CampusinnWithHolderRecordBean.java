package com.app.bean.withholder;

/**
 * 校缴通 缴费记录: a student's withholding row with the payment's state as display text.
 */
public class CampusinnWithHolderRecordBean extends CampusinnWithHolderListBean {
    /**
     * Shown as given; the rest of the row comes from CampusinnWithHolderListBean.
     */
    private String PayStatusText;

    public String getPayStatusText() {
        return PayStatusText;
    }

    public void setPayStatusText(String payStatusText) {
        PayStatusText = payStatusText;
    }
}

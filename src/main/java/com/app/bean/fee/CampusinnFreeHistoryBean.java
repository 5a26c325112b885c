/*
 * Holds one history row that can describe a bound payment account, a bill list, a mobile charging
 * record or a pay record, each kept in its own group of fields in one flat object. A given row may
 * fill only some of these groups and leave the rest null or 0. Two helper methods turn the display
 * time text of the pay record and of the charging record into a long through
 * AppConfig.getFormatTimeHm, using the pattern "yyyy-MM".
 */
package com.app.bean.fee;

import com.app.utils.AppConfig;

import java.io.Serializable;
import java.util.List;

public class CampusinnFreeHistoryBean implements Serializable {
    /**
     * Account binding fields: an account ID and a bind time in both raw and display-text form.
     */
    private String LivePayAccountID;
    private String BindDateTime;
    private String BindDateTimeText;
    /**
     * Bill summary fields, all strings; the bill lines themselves are kept in Bills further down.
     */
    private String BillsDateTime;
    private String BillsName;
    private String BillsMoney;
    private String BillsRemark;

    /**
     * Mobile charging fields; the time, explanation and status are strings and come in raw and
     * text pairs that are filled separately.
     */
    private String MobileChargingRecordID;
    private String MobileCity;
    private String MobileCarrier;
    private String MobileNumber;
    private String ChargingDateTime;
    private String ChargingDateTimeText;
    private String ChargingExplain;
    private String ChargingStatus;
    private String ChargingStatusText;
    /**
     * ChargingMoney is an int and reads 0 when not set, while BillsMoney above is a String, so the
     * two amounts need different handling.
     */
    private int ChargingMoney;
    /**
     * Pay record fields; PayDateTimeText feeds getTime() and ChargingDateTimeText feeds
     * getMobileTime().
     */
    private String LivePayRecordID;
    private String ProjectName;
    private String UserNumber;
    private String UserName;
    private String PayDocnumber;
    private String PayDateTime;
    private String PayDateTimeText;
    private String PayStatusText;
    private String PayExplain;
    private String PayStatus;
    /**
     * PayMoney and PayfactMoney are separate ints that are each set on their own, and nothing here
     * relates one to the other; both read 0 when unset.
     */
    private int PayMoney;
    private int PayfactMoney;

    public String getLivePayAccountID() {
        return LivePayAccountID;
    }

    public void setLivePayAccountID(String livePayAccountID) {
        LivePayAccountID = livePayAccountID;
    }

    public String getBindDateTime() {
        return BindDateTime;
    }

    public void setBindDateTime(String bindDateTime) {
        BindDateTime = bindDateTime;
    }

    public String getBindDateTimeText() {
        return BindDateTimeText;
    }

    public void setBindDateTimeText(String bindDateTimeText) {
        BindDateTimeText = bindDateTimeText;
    }

    public String getBillsDateTime() {
        return BillsDateTime;
    }

    public void setBillsDateTime(String billsDateTime) {
        BillsDateTime = billsDateTime;
    }

    public String getBillsName() {
        return BillsName;
    }

    public void setBillsName(String billsName) {
        BillsName = billsName;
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

    public String getMobileChargingRecordID() {
        return MobileChargingRecordID;
    }

    public void setMobileChargingRecordID(String mobileChargingRecordID) {
        MobileChargingRecordID = mobileChargingRecordID;
    }

    public String getMobileCity() {
        return MobileCity;
    }

    public void setMobileCity(String mobileCity) {
        MobileCity = mobileCity;
    }

    public String getMobileCarrier() {
        return MobileCarrier;
    }

    public void setMobileCarrier(String mobileCarrier) {
        MobileCarrier = mobileCarrier;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getChargingDateTime() {
        return ChargingDateTime;
    }

    public void setChargingDateTime(String chargingDateTime) {
        ChargingDateTime = chargingDateTime;
    }

    public String getChargingDateTimeText() {
        return ChargingDateTimeText;
    }

    public void setChargingDateTimeText(String chargingDateTimeText) {
        ChargingDateTimeText = chargingDateTimeText;
    }

    public String getChargingExplain() {
        return ChargingExplain;
    }

    public void setChargingExplain(String chargingExplain) {
        ChargingExplain = chargingExplain;
    }

    public String getChargingStatus() {
        return ChargingStatus;
    }

    public void setChargingStatus(String chargingStatus) {
        ChargingStatus = chargingStatus;
    }

    public String getChargingStatusText() {
        return ChargingStatusText;
    }

    public void setChargingStatusText(String chargingStatusText) {
        ChargingStatusText = chargingStatusText;
    }

    public int getChargingMoney() {
        return ChargingMoney;
    }

    public void setChargingMoney(int chargingMoney) {
        ChargingMoney = chargingMoney;
    }

    /**
     * Passes the pay time display text, not the raw PayDateTime, together with the pattern
     * "yyyy-MM" to AppConfig.getFormatTimeHm; whatever that helper returns for null or mismatched
     * text is what callers get.
     */
    public long getTime() {
        return AppConfig.getFormatTimeHm(getPayDateTimeText(), "yyyy-MM");
    }

    /**
     * Same conversion as getTime(), but it uses the charging time text, so it only has meaning on
     * rows that hold a charging record.
     */
    public long getMobileTime() {
        return AppConfig.getFormatTimeHm(getChargingDateTimeText(), "yyyy-MM");
    }

    /**
     * Bill lines for this row; the list is null until set, and the setter keeps the reference it
     * is given.
     */
    private List<CampusinnFreeAccountListBean> Bills;

    public List<CampusinnFreeAccountListBean> getBills() {
        return Bills;
    }

    public void setBills(List<CampusinnFreeAccountListBean> bills) {
        Bills = bills;
    }

    public String getLivePayRecordID() {
        return LivePayRecordID;
    }

    public void setLivePayRecordID(String livePayRecordID) {
        LivePayRecordID = livePayRecordID;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPayDocnumber() {
        return PayDocnumber;
    }

    public void setPayDocnumber(String payDocnumber) {
        PayDocnumber = payDocnumber;
    }

    public String getPayDateTime() {
        return PayDateTime;
    }

    public void setPayDateTime(String payDateTime) {
        PayDateTime = payDateTime;
    }

    public String getPayDateTimeText() {
        return PayDateTimeText;
    }

    public void setPayDateTimeText(String payDateTimeText) {
        PayDateTimeText = payDateTimeText;
    }

    public String getPayStatusText() {
        return PayStatusText;
    }

    public void setPayStatusText(String payStatusText) {
        PayStatusText = payStatusText;
    }

    public String getPayExplain() {
        return PayExplain;
    }

    public void setPayExplain(String payExplain) {
        PayExplain = payExplain;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(String payStatus) {
        PayStatus = payStatus;
    }

    public int getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(int payMoney) {
        PayMoney = payMoney;
    }

    public int getPayfactMoney() {
        return PayfactMoney;
    }

    public void setPayfactMoney(int payfactMoney) {
        PayfactMoney = payfactMoney;
    }
}

/*
 * Request body for moving money from the account named by the inherited uid to another account,
 * identified by holder name and mobile. Every value is text, including the amount, so nothing here
 * rounds or validates anything.
 */
package com.app.bean.user;

/**
 * 账户转账请求: target account, amount, SMS code and payment password.
 */
public class UserAccountTransferRecordRequest extends UserBaseBean {
    private String targetAccountName;
    private String targetAccountMobile;
    /**
     * The amount as text, sent as set. No rounding or range check happens here.
     */
    private String transferMoney;
    private String mcode;
    /**
     * Held as plain text in this object for as long as the object lives.
     */
    private String paymentPassword;
    /**
     * A free-text note for the transfer; it may stay null.
     */
    private String transferExplain;

    public String getTargetAccountName() {
        return targetAccountName;
    }

    public void setTargetAccountName(String targetAccountName) {
        this.targetAccountName = targetAccountName;
    }

    public String getTargetAccountMobile() {
        return targetAccountMobile;
    }

    public void setTargetAccountMobile(String targetAccountMobile) {
        this.targetAccountMobile = targetAccountMobile;
    }

    public String getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
    }

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getPaymentPassword() {
        return paymentPassword;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

    public String getTransferExplain() {
        return transferExplain;
    }

    public void setTransferExplain(String transferExplain) {
        this.transferExplain = transferExplain;
    }
}

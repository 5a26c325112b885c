/*
 * One wallet record of a user account: record and account IDs, an operation type, raw and text
 * forms of the operation time, and a remark. It also holds two float amounts, one for the
 * resulting balance and one for the operation money. All members are plain accessors; nothing ties
 * the two amounts or the two time fields together.
 */
package com.app.bean.user;

/**
 * 用户余额实体类
 */
public class UserBalancePaymentsBean {

    private String AccountWalletTrackID;
    private String AccountInfoID;
    /**
     * The type is an open string; this class defines no allowed values.
     */
    private String OperationType;
    private String OperationDateTime;
    private String OperationDateTimeText;
    private String RemarkInfo;
    /**
     * Primitive floats read as 0.0 when never set, unlike the string fields, which stay null. A
     * float keeps only about seven significant digits.
     */
    private float CurrentBalance;
    private float OperationMoney;


    public String getAccountWalletTrackID() {
        return AccountWalletTrackID;
    }


    public void setAccountWalletTrackID(String accountWalletTrackID) {
        AccountWalletTrackID = accountWalletTrackID;
    }


    public String getAccountInfoID() {
        return AccountInfoID;
    }


    public void setAccountInfoID(String accountInfoID) {
        AccountInfoID = accountInfoID;
    }


    public String getOperationType() {
        return OperationType;
    }


    public void setOperationType(String operationType) {
        OperationType = operationType;
    }


    public String getOperationDateTime() {
        return OperationDateTime;
    }


    public void setOperationDateTime(String operationDateTime) {
        OperationDateTime = operationDateTime;
    }


    public String getOperationDateTimeText() {
        return OperationDateTimeText;
    }


    public void setOperationDateTimeText(String operationDateTimeText) {
        OperationDateTimeText = operationDateTimeText;
    }


    public String getRemarkInfo() {
        return RemarkInfo;
    }


    public void setRemarkInfo(String remarkInfo) {
        RemarkInfo = remarkInfo;
    }


    public float getCurrentBalance() {
        return CurrentBalance;
    }


    public void setCurrentBalance(float currentBalance) {
        CurrentBalance = currentBalance;
    }


    public float getOperationMoney() {
        return OperationMoney;
    }


    public void setOperationMoney(float operationMoney) {
        OperationMoney = operationMoney;
    }


}

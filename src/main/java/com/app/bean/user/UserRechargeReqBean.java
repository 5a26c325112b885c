/*
 * Recharge request data: a user id, the amount to charge as a string, and a charging record ID.
 */
package com.app.bean.user;

/**
 * 用户充值请求实体类
 */
public class UserRechargeReqBean {

    private String uid;
    private String chargingMoney;
    /**
     * UserRechargeResultBean holds a field of the same name; nothing in this class sets it except
     * its setter.
     */
    private String AccountChargingRecordID;

    public String getAccountChargingRecordID() {
        return AccountChargingRecordID;
    }

    public void setAccountChargingRecordID(String accountChargingRecordID) {
        AccountChargingRecordID = accountChargingRecordID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChargingMoney() {
        return chargingMoney;
    }

    public void setChargingMoney(String chargingMoney) {
        this.chargingMoney = chargingMoney;
    }

}

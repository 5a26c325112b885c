/*
 * Holds one charging record ID, the same field name that UserRechargeReqBean carries, with a plain
 * getter and setter.
 */
package com.app.bean.user;

/**
 * 用户充值结果实体类
 */
public class UserRechargeResultBean {

    private String AccountChargingRecordID;

    public String getAccountChargingRecordID() {
        return AccountChargingRecordID;
    }

    public void setAccountChargingRecordID(String accountChargingRecordID) {
        AccountChargingRecordID = accountChargingRecordID;
    }

}

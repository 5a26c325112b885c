/*
 * Holds recharge parameters (amount, explanation and uid) as three strings with a getter and
 * setter for each.
 */
package com.app.bean.onecard;

/**
 * 充值参数model
 */

public class OneCardEntity {
    /**
     * The amount is kept as text, and this class makes no numeric check on it.
     */
    private String chargingMoney;
    private String chargingExplain;

    public String getChargingMoney() {
        return chargingMoney;
    }

    public void setChargingMoney(String chargingMoney) {
        this.chargingMoney = chargingMoney;
    }

    public String getChargingExplain() {
        return chargingExplain;
    }

    public void setChargingExplain(String chargingExplain) {
        this.chargingExplain = chargingExplain;
    }

    /**
     * Declared after the methods, but it is an ordinary instance field like the others and has no
     * initializer.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

/*
 * Carries a single recharge record ID string in a serializable bean with a fixed serialVersionUID
 * of 1L and one getter-setter pair.
 */
package com.app.bean.onecard;

import java.io.Serializable;

public class RechargeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String OnecardChargingRecordID;//充值记录主键

    public String getOnecardChargingRecordID() {
        return OnecardChargingRecordID;
    }

    public void setOnecardChargingRecordID(String onecardChargingRecordID) {
        OnecardChargingRecordID = onecardChargingRecordID;
    }

}

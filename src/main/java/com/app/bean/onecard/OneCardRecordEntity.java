/*
 * Describes one card recharge record as sixteen strings covering person, school, shop, card
 * account, document number, amounts, timestamp, explanation and status, each with a getter and
 * setter. Several values come in raw-and-Text pairs, such as ChargingDateTime with
 * ChargingDateTimeText and ChargingStatus with ChargingStatusText. Neither value of a pair is
 * derived from the other here, so each must be set on its own. The class is Serializable with a
 * fixed serialVersionUID.
 */
package com.app.bean.onecard;

import java.io.Serializable;

public class OneCardRecordEntity implements Serializable {

    /**
     * Kept at 1L so that serialized records stay readable while the class changes; altering it
     * makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Field names start with capitals, so each setter assigns without this because the lowercase
     * parameter name differs.
     */
    private String FullClassName;
    private String Name;
    private String OnecardChargingRecordID;
    /**
     * SchoolInfoID and SchoolName are stored independently, as are ShopInfoID and ShopName;
     * nothing here keeps an ID and its name consistent.
     */
    private String SchoolInfoID;
    private String SchoolName;
    private String ShopInfoID;
    private String ShopName;
    private String OnecardAccount;
    private String ChargingDocnumber;
    /**
     * ChargingMoney and PayfactMoney are separate strings; nothing in this class compares them or
     * computes one from the other.
     */
    private String ChargingMoney;
    private String PayfactMoney;
    private String ChargingDateTime;
    private String ChargingDateTimeText;
    private String ChargingExplain;
    private String ChargingStatus;
    private String ChargingStatusText;

    public String getFullClassName() {
        return FullClassName;
    }

    public void setFullClassName(String fullClassName) {
        FullClassName = fullClassName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOnecardChargingRecordID() {
        return OnecardChargingRecordID;
    }

    public void setOnecardChargingRecordID(String onecardChargingRecordID) {
        OnecardChargingRecordID = onecardChargingRecordID;
    }

    public String getSchoolInfoID() {
        return SchoolInfoID;
    }

    public void setSchoolInfoID(String schoolInfoID) {
        SchoolInfoID = schoolInfoID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getShopInfoID() {
        return ShopInfoID;
    }

    public void setShopInfoID(String shopInfoID) {
        ShopInfoID = shopInfoID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getOnecardAccount() {
        return OnecardAccount;
    }

    public void setOnecardAccount(String onecardAccount) {
        OnecardAccount = onecardAccount;
    }

    public String getChargingDocnumber() {
        return ChargingDocnumber;
    }

    public void setChargingDocnumber(String chargingDocnumber) {
        ChargingDocnumber = chargingDocnumber;
    }

    public String getChargingMoney() {
        return ChargingMoney;
    }

    public void setChargingMoney(String chargingMoney) {
        ChargingMoney = chargingMoney;
    }

    public String getPayfactMoney() {
        return PayfactMoney;
    }

    public void setPayfactMoney(String payfactMoney) {
        PayfactMoney = payfactMoney;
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


}

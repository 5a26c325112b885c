/*
 * Carries a phone top-up request as five strings (record ID, carrier, number, amount and uid),
 * each with a getter and setter and no validation.
 */
package com.app.bean.fee.request;

public class FreeRequestTelRechargeBean {
	/**
	 * The field name is capitalized, so its setter assigns it without this because the parameter
	 * name differs in case.
	 */
	private String MobileChargingRecordID;
	private String mobileCarrier;
	private String mobileNumber;
	/**
	 * The amount is kept as a string, so no numeric parsing or range check happens in this class.
	 */
	private String chargingMoney;
	private String uid;
	
	public String getMobileChargingRecordID() {
		return MobileChargingRecordID;
	}
	public void setMobileChargingRecordID(String mobileChargingRecordID) {
		MobileChargingRecordID = mobileChargingRecordID;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getMobileCarrier() {
		return mobileCarrier;
	}
	public void setMobileCarrier(String mobileCarrier) {
		this.mobileCarrier = mobileCarrier;
	}
	public String getChargingMoney() {
		return chargingMoney;
	}
	public void setChargingMoney(String chargingMoney) {
		this.chargingMoney = chargingMoney;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}



}

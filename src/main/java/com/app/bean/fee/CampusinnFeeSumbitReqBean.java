/*
 * Carries a payment submission as strings: a pay record ID, user id, user number, amount and a
 * name. Nothing is validated or converted here.
 */
package com.app.bean.fee;

public class CampusinnFeeSumbitReqBean {

    private String LivePayRecordID;
    public String getLivePayRecordID(){return LivePayRecordID;}
    public void setLivePayRecordID(String livePayRecordID){this.LivePayRecordID=livePayRecordID;}

	private String uid;
	public String getUid(){return uid;}
	public void setUid(String uid){this.uid=uid;}
	
	
	private String userNumber;
	public String getUserNumber(){return userNumber;}
	public void setUserNumber(String userNumber){this.userNumber=userNumber;}

    /**
     * The amount is a String here, unlike the int amounts in CampusinnFreeHistoryBean, so a caller
     * moving values between the two must convert.
     */
    private String payMoney;
    public String getPayMoney(){return payMoney;}
    public void setPayMoney(String payMoney){this.payMoney=payMoney;}

    private String physicsName;
    public String getPhysicsName(){return physicsName;}
    public void setPhysicsName(String physicsName){this.physicsName=physicsName;}

	
}

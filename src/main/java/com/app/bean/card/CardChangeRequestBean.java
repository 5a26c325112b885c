/*
 * Carries a card change request as four strings (user id, shop id, amount and payment password)
 * with plain accessors and no validation.
 */
package com.app.bean.card;

public class CardChangeRequestBean {
	
	private String uid;
	public String getUid(){return uid;}
	public void setUid(String uid){this.uid=uid;}
	
	private String shopInfoID;
	public String getShopInfoID(){return shopInfoID;}
	public void setShopInfoID(String shopInfoID){this.shopInfoID=shopInfoID;}
	
	/**
	 * The amount stays a String; its format is left to whoever fills or reads the request.
	 */
	private String displaceMoney;
	public String getDisplaceMoney(){return displaceMoney;}
	public void setDisplaceMoney(String displaceMoney){this.displaceMoney=displaceMoney;}

	
	private String paymentPassword;
	public String getPaymentPassword(){return paymentPassword;}
	public void setPaymentPassword(String password){this.paymentPassword=password;}
	
	
}

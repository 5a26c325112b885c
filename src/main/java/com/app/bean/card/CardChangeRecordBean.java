/*
 * Holds one card displacement record as strings: shop, card, amount, time, explanation, status
 * text and an auditing code. Nothing is parsed or converted, so amounts and times reach callers
 * exactly as stored.
 */
package com.app.bean.card;

public class CardChangeRecordBean {
	
	private String CardDisplaceRecordID;
	/**
	 * This getter is private, so code outside the class can set the record ID but cannot read it
	 * back through this bean.
	 */
	private String getCardDisplaceRecordID(){return CardDisplaceRecordID;} 
	public void setCardDisplaceRecordID(String CardDisplaceRecordID){this.CardDisplaceRecordID=CardDisplaceRecordID;}

	private String ShopInfoID;
	public String getShopInfoID(){return ShopInfoID;}
	public void setShopInfoID(String shopInfoID){this.ShopInfoID=shopInfoID;}
	
	
	private String ShopName;
	public String getShopName(){return ShopName;} 
	public void setShopName(String shopName){this.ShopName=shopName;}
	
	private String CardNumber;
	public String getCardNumber(){return CardNumber;}
	public void setCardNumber(String cardNumber){this.CardNumber=cardNumber;}
	
	
	private String CardName;
	public String getCardName(){return CardName;}
	public void setCardName(String cardName){this.CardName=cardName;}
	
	/**
	 * The amount is kept as a String, so any numeric check or arithmetic has to happen in the code
	 * that reads it.
	 */
	private String DisplaceMoney;
	public String getDisplaceMoney(){return DisplaceMoney;}
	public void setDisplaceMoney(String displaceMoney){this.DisplaceMoney=displaceMoney;}

	
	/**
	 * The raw time and the display text below are set separately, and nothing here keeps them
	 * consistent with each other.
	 */
	private String DisplaceDateTime;
	public String getDisplaceDateTime(){return DisplaceDateTime;}
	public void setDisplaceDateTime(String displaceDateTime){this.DisplaceDateTime=displaceDateTime;}
	
	private String DisplaceDateTimeText;
	public String getDisplaceDateTimeText(){return DisplaceDateTimeText;}
	public void setDisplaceDateTimeText(String displaceDateTimeText){this.DisplaceDateTimeText=displaceDateTimeText;}
	
	private String DisplaceExplain;
	public String getDisplaceExplain(){return DisplaceExplain;}
	public void setDisplaceExplain(String displaceExplain){this.DisplaceExplain=displaceExplain;}
	
	/**
	 * Only a display text for the status is held here; there is no raw status field beside it.
	 */
	private String DisplaceStatusText;
	public String getDisplaceStatusText(){return DisplaceStatusText;}
	public void setDisplaceStatusText(String displaceStatusText){this.DisplaceStatusText=displaceStatusText;}


	/**
	 * Same field name as in CardChangeResultBean, so the two beans can carry one auditing code
	 * between result and record.
	 */
	private String AuditingVcode;
	public String getAuditingVcode(){return AuditingVcode;}
	public void setAuditingVcode(String auditingVcode){this.AuditingVcode=auditingVcode;}
	
}

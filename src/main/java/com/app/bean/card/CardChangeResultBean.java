/*
 * Carries the result of a card change: a QR code string, an expiry string and an auditing code,
 * all stored and returned unchanged.
 */
package com.app.bean.card;

public class CardChangeResultBean {
	
	private String Qrcode;
	public String getQrcode(){return Qrcode;}
	public void setQrcode(String qrcode){this.Qrcode=qrcode;}
	private String Expiry;
	public String getExpiry(){return Expiry;}
	public void setExpiry(String expiry){this.Expiry=expiry;}

	
	
	private String AuditingVcode;
	public String getAuditingVcode(){return AuditingVcode;}
	public void setAuditingVcode(String auditingVcode){this.AuditingVcode=auditingVcode;}
}

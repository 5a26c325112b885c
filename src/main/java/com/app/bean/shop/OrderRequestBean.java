/*
 * Gathers what is sent to place an order: the user, a delivery shop, consignee contact and
 * address, an invoice title, a cart-ID string, and single shop, product, attribute and quantity
 * fields. All eleven fields are Strings with plain accessors and start null.
 */
package com.app.bean.shop;

public class OrderRequestBean {
    private String uid;						//用户ID
    /**
     * deliveryShop sits beside the consignee, mobile and address fields; this bean does not
     * require either set to be filled.
     */
    private String deliveryShop;		//配送门店
    private String consignee;			//快递-收件人
    private String contactMobile;		//快递-联系电话
    private String receiveAddress;	//快递-收件地址
    private String invoiceTitle;        //发票抬头
    /**
     * The cart IDs travel as one String; nothing here splits it, and nothing checks whether it or
     * the single-product fields below are the ones filled in.
     */
    private String shoppingCartIDString;		//购物车编号字符串
    private String shopInfoID;				//商铺编号
    private String productInfoID;			//商品编号
    private String productAttribute;			//商品属性编号
    /**
     * Quantity is text too, so zero, negative or non-numeric values pass through untouched.
     */
    private String productQty;		//数量

    public String getShopInfoID() {
        return shopInfoID;
    }

    public void setShopInfoID(String shopInfoID) {
        this.shopInfoID = shopInfoID;
    }

    public String getProductInfoID() {
        return productInfoID;
    }

    public void setProductInfoID(String productInfoID) {
        this.productInfoID = productInfoID;
    }

    public String getProductAttribute() {
        return productAttribute;
    }

    public void setProductAttribute(String productAttribute) {
        this.productAttribute = productAttribute;
    }

    public String getProductQty() {
        return productQty;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeliveryShop() {
        return deliveryShop;
    }

    public void setDeliveryShop(String deliveryShop) {
        this.deliveryShop = deliveryShop;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getShoppingCartIDString() {
        return shoppingCartIDString;
    }

    public void setShoppingCartIDString(String shoppingCartIDString) {
        this.shoppingCartIDString = shoppingCartIDString;
    }
}

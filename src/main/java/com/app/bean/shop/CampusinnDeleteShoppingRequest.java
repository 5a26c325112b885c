/*
 * Names one shopping-cart line to delete by user, shop, product and attribute combination, plus a
 * quantity. All five values are Strings set through plain setters with no checks, so a value that
 * is never set stays null.
 */
package com.app.bean.shop;

/**
 * @Description:删除购物车请求Bean
 */
public class CampusinnDeleteShoppingRequest {

    /**
     * One String holds the whole attribute choice, so a product with several attributes needs them
     * combined by the caller before this is set.
     */
    private String productAttributeIDString;
    private String uid;
    private String shopInfoID;
    private String productInfoID;
    private String qty;

    public String getProductAttributeIDString() {
        return productAttributeIDString;
    }

    public void setProductAttributeIDString(String productAttributeIDString) {
        this.productAttributeIDString = productAttributeIDString;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}

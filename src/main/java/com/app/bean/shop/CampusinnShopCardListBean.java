/*
 * Represents one shopping-cart line: cart, shop and product IDs, display text, unit price and
 * quantity as strings, and pickup details. An isSelect flag and an int num hold extra per-line
 * state. getTotalPrice is the only method that computes anything, multiplying the parsed price by
 * the parsed quantity; the rest are plain accessors. Being Serializable, a line can be passed on
 * with Java serialization.
 */
package com.app.bean.shop;

import java.io.Serializable;

/**
 * @Description:网上商城购物车返回数据 ProductData
 */
public class CampusinnShopCardListBean implements Serializable{
    private String ShoppingCartID;//购物车ID
    private String ProductCoverUrl;
    private String ShopInfoID;//店铺ID
    private String ProductInfoID;//商品ID
    private String ProductName;//商品名称
    private String AttributeInfo;//样式(多个样式之间用逗号分开)
    private String SpecialityInfo;//特征选项
    private String ProductPrice;//价格
    /**
     * Kept as text; getTotalPrice parses it, so it must hold a number before the total is asked
     * for.
     */
    private String ProductQty;//加入购物车数量
    private String JoinDateTime;//加入购物车时间
    private String ShopName;//(商家名称)
    /**
     * Starts false and is read and written through the isSelect and setSelect pair; nothing here
     * sets it from the other fields.
     */
    private boolean isSelect;
    /**
     * Separate from ProductQty and starts at 0; getTotalPrice never reads it, so changing num
     * alone leaves the total unchanged.
     */
    private int num;
    private String PickAddress;
    private String PickExplain;
    private String PickAwake;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPickAddress() {
        return PickAddress;
    }

    public void setPickAddress(String pickAddress) {
        PickAddress = pickAddress;
    }

    public String getPickExplain() {
        return PickExplain;
    }

    public void setPickExplain(String pickExplain) {
        PickExplain = pickExplain;
    }

    public String getPickAwake() {
        return PickAwake;
    }

    public void setPickAwake(String pickAwake) {
        PickAwake = pickAwake;
    }

    public String getAttributeInfo() {
        return AttributeInfo;
    }

    public void setAttributeInfo(String attributeInfo) {
        AttributeInfo = attributeInfo;
    }
    /**
     * Parses ProductPrice and ProductQty with Float.valueOf on each call and multiplies them, so
     * "12.5" and "3" give 37.5. A null field throws NullPointerException and non-numeric text
     * throws NumberFormatException, so both must be set to numbers first. Float arithmetic can
     * round totals for prices with many decimal places.
     */
    public float getTotalPrice(){
        float price = Float.valueOf(getProductPrice())*Float.valueOf(getProductQty());
        return price;
    }

    public String getProductCoverUrl() {
        return ProductCoverUrl;
    }

    public void setProductCoverUrl(String productCoverUrl) {
        ProductCoverUrl = productCoverUrl;
    }


    public String getShoppingCartID() {
        return ShoppingCartID;
    }

    public void setShoppingCartID(String shoppingCartID) {
        ShoppingCartID = shoppingCartID;
    }

    public String getShopInfoID() {
        return ShopInfoID;
    }

    public void setShopInfoID(String shopInfoID) {
        ShopInfoID = shopInfoID;
    }

    public String getProductInfoID() {
        return ProductInfoID;
    }

    public void setProductInfoID(String productInfoID) {
        ProductInfoID = productInfoID;
    }

    public String getSpecialityInfo() {
        return SpecialityInfo;
    }

    public void setSpecialityInfo(String specialityInfo) {
        SpecialityInfo = specialityInfo;
    }

    public String getJoinDateTime() {
        return JoinDateTime;
    }

    public void setJoinDateTime(String joinDateTime) {
        JoinDateTime = joinDateTime;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public String getProductQty() {
        return ProductQty;
    }

    public void setProductQty(String productQty) {
        ProductQty = productQty;
    }


}

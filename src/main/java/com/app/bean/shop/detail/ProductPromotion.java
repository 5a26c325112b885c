/*
 * One promotion entry of a product: five strings with plain accessors. GoodsDetailBean keeps a
 * list of them.
 */
package com.app.bean.shop.detail;

/**
 * 单品活动促销实体类
 */
public class ProductPromotion {
    private String ProductPromotionID;
    private String PromotionTitle;
    /**
     * The quantity and both cost fields are kept as text. No parsing or arithmetic happens here,
     * so an empty or non-numeric value passes through unchanged.
     */
    private String BuyQty;
    private String BuyCost;
    private String ReduceCost;


    public String getProductPromotionID() {
        return ProductPromotionID;
    }


    public void setProductPromotionID(String productPromotionID) {
        ProductPromotionID = productPromotionID;
    }


    public String getPromotionTitle() {
        return PromotionTitle;
    }


    public void setPromotionTitle(String promotionTitle) {
        PromotionTitle = promotionTitle;
    }


    public String getBuyQty() {
        return BuyQty;
    }


    public void setBuyQty(String buyQty) {
        BuyQty = buyQty;
    }


    public String getBuyCost() {
        return BuyCost;
    }


    public void setBuyCost(String buyCost) {
        BuyCost = buyCost;
    }


    public String getReduceCost() {
        return ReduceCost;
    }


    public void setReduceCost(String reduceCost) {
        ReduceCost = reduceCost;
    }


}

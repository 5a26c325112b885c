/*
 * Carries one product as listed in the online shop: identity and catalogue fields, market and sale
 * prices, purchase limits, stock, review statistics, sales count and a cover image path. Prices,
 * limits, stock and the good-rate percentage are Strings, while the review and sales counts are
 * ints, so callers must parse the text fields before any arithmetic. Every field has a plain
 * getter and setter with no validation. Being Serializable, an instance can be passed on through
 * Java serialization.
 */
package com.app.bean.shop;

import java.io.Serializable;

/**
 * @Description:网上商城实体
 */
public class CampusinnShoppingListBean implements Serializable{
    private String ProductInfoID;//商品ID
    private String ProductCategoryID;//商品分类ID
    /**
     * Kept apart from ProductInfoID and ProductBarcode; nothing here ties the three together.
     */
    private String ProductNumber;//商品编号/货号
    private String ProductName;//产品名称
    private String ProductBarcode;//商品条码
    private String SpecModel;//规格型号
    private String ProductIntroduction;//商品简介
    /**
     * Both prices are text and nothing compares them, so a caller showing a discount must parse
     * each; for example, "99" and "79" give a saving of 20.
     */
    private String MartPrice;//市场价格
    private String SalePrice;//销售价格
    /**
     * The two limits are unchecked text; nothing here ensures that QuotaMin is not above QuotaMax
     * or that either stays within TotalInventory.
     */
    private String QuotaMin;//限额最小
    private String QuotaMax;//限额最大
    private String TotalInventory;//总库存
    /**
     * Stored as given, not computed from the counts below, so it may differ from ReviewGoodrateQty
     * divided by ReviewWholeQty; 45 good reviews out of 50 would be 90.
     */
    private String ReviewGoodrates;//好评率(%)
    /**
     * The int counts default to 0 when never set, and nothing here checks that the good, medium
     * and bad counts add up to ReviewWholeQty.
     */
    private int ReviewStars;//评价星级
    private int ReviewWholeQty;//评价总数量
    private int ReviewGoodrateQty;//好评数量
    private int ReviewMidrateQty;//中评数量
    private int ReviewBadrateQty;//差评数量
    private int ReviewHasimageQty;//有图评价数量
    /**
     * An int, unlike the text stock and price fields, so it can be compared or summed without
     * parsing.
     */
    private int SaleQty;//销售量
    /**
     * Only stored here; loading the image is left to the caller.
     */
    private String ProductCoverUrl;//首图地址

    public String getProductCoverUrl() {
        return ProductCoverUrl;
    }

    public void setProductCoverUrl(String productCoverUrl) {
        ProductCoverUrl = productCoverUrl;
    }

    public String getProductInfoID() {
        return ProductInfoID;
    }

    public void setProductInfoID(String productInfoID) {
        ProductInfoID = productInfoID;
    }

    public String getProductCategoryID() {
        return ProductCategoryID;
    }

    public void setProductCategoryID(String productCategoryID) {
        ProductCategoryID = productCategoryID;
    }

    public String getProductNumber() {
        return ProductNumber;
    }

    public void setProductNumber(String productNumber) {
        ProductNumber = productNumber;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductBarcode() {
        return ProductBarcode;
    }

    public void setProductBarcode(String productBarcode) {
        ProductBarcode = productBarcode;
    }

    public String getSpecModel() {
        return SpecModel;
    }

    public void setSpecModel(String specModel) {
        SpecModel = specModel;
    }

    public String getProductIntroduction() {
        return ProductIntroduction;
    }

    public void setProductIntroduction(String productIntroduction) {
        ProductIntroduction = productIntroduction;
    }

    public String getMartPrice() {
        return MartPrice;
    }

    public void setMartPrice(String martPrice) {
        MartPrice = martPrice;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getQuotaMin() {
        return QuotaMin;
    }

    public void setQuotaMin(String quotaMin) {
        QuotaMin = quotaMin;
    }

    public String getQuotaMax() {
        return QuotaMax;
    }

    public void setQuotaMax(String quotaMax) {
        QuotaMax = quotaMax;
    }

    public String getTotalInventory() {
        return TotalInventory;
    }

    public void setTotalInventory(String totalInventory) {
        TotalInventory = totalInventory;
    }

    public String getReviewGoodrates() {
        return ReviewGoodrates;
    }

    public void setReviewGoodrates(String reviewGoodrates) {
        ReviewGoodrates = reviewGoodrates;
    }

    public int getReviewStars() {
        return ReviewStars;
    }

    public void setReviewStars(int reviewStars) {
        ReviewStars = reviewStars;
    }

    public int getReviewWholeQty() {
        return ReviewWholeQty;
    }

    public void setReviewWholeQty(int reviewWholeQty) {
        ReviewWholeQty = reviewWholeQty;
    }

    public int getReviewGoodrateQty() {
        return ReviewGoodrateQty;
    }

    public void setReviewGoodrateQty(int reviewGoodrateQty) {
        ReviewGoodrateQty = reviewGoodrateQty;
    }

    public int getReviewMidrateQty() {
        return ReviewMidrateQty;
    }

    public void setReviewMidrateQty(int reviewMidrateQty) {
        ReviewMidrateQty = reviewMidrateQty;
    }

    public int getReviewBadrateQty() {
        return ReviewBadrateQty;
    }

    public void setReviewBadrateQty(int reviewBadrateQty) {
        ReviewBadrateQty = reviewBadrateQty;
    }

    public int getReviewHasimageQty() {
        return ReviewHasimageQty;
    }

    public void setReviewHasimageQty(int reviewHasimageQty) {
        ReviewHasimageQty = reviewHasimageQty;
    }

    public int getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(int saleQty) {
        SaleQty = saleQty;
    }
}

/*
 * One product listed under a showcase category: IDs, name, cover image link, two prices and a
 * current inventory, all strings with plain accessors. It carries both ProductShowcaseDefinedID
 * and ProductShowcaseCategoryID, the same ID names CategoryData holds. That lets an item be
 * matched to its category and showcase without its parent object.
 */
package com.app.bean.subject;

/**
 * 专题下的商品实体类
 */
public class ProductData {

    private String ProductShowcaseDefinedID;
    private String ProductShowcaseCategoryID;
    private String ProductInfoID;
    private String ProductName;
    /**
     * Both prices stay strings, so comparing SalePrice with MartPrice needs parsing. As strings,
     * "10.00" sorts before "9.00" because '1' comes before '9'.
     */
    private String SalePrice;
    private String ProductCoverUrl;
    private String MartPrice;
    /**
     * Unlike the other fields it starts lower-case, so its setter must assign through this.
     */
    private String currentInventory;


    public String getCurrentInventory() {
        return currentInventory;
    }

    public void setCurrentInventory(String currentInventory) {
        this.currentInventory = currentInventory;
    }

    public String getMartPrice() {
        return MartPrice;
    }

    public void setMartPrice(String martPrice) {
        MartPrice = martPrice;
    }

    public String getProductShowcaseDefinedID() {
        return ProductShowcaseDefinedID;
    }

    public void setProductShowcaseDefinedID(String productShowcaseDefinedID) {
        ProductShowcaseDefinedID = productShowcaseDefinedID;
    }

    public String getProductShowcaseCategoryID() {
        return ProductShowcaseCategoryID;
    }

    public void setProductShowcaseCategoryID(String productShowcaseCategoryID) {
        ProductShowcaseCategoryID = productShowcaseCategoryID;
    }

    public String getProductInfoID() {
        return ProductInfoID;
    }

    public void setProductInfoID(String productInfoID) {
        ProductInfoID = productInfoID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getProductCoverUrl() {
        return ProductCoverUrl;
    }

    public void setProductCoverUrl(String productCoverUrl) {
        ProductCoverUrl = productCoverUrl;
    }
}

/*
 * Product summary of ID, cover link, name and sale price, all strings with plain accessors and no
 * checks.
 */
package com.app.bean.user;

/**
 * 扫描页实体类
 */
public class UserScanBean {

    private String ProductInfoID;
    private String ProductCoverUrl;
    private String ProductName;
    /**
     * The price stays text, so arithmetic or numeric sorting needs parsing first; a null means it
     * was never set.
     */
    private String SalePrice;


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

    public String getProductCoverUrl() {
        return ProductCoverUrl;
    }

    public void setProductCoverUrl(String productCoverUrl) {
        ProductCoverUrl = productCoverUrl;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }
}

/*
 * Serializable entry of a user's favourites list: product ID, name, cover link, sale price, time
 * added, and a checked flag, all with plain accessors.
 */
package com.app.bean.user;

import java.io.Serializable;

/**
 * 用户收藏实体类
 */
public class UserCollectBean implements Serializable {

    private String ProductInfoID;
    private String ProductName;
    private String ProductCoverUrl;
    private String SalePrice;
    private String AddnewDateTime;
    /**
     * A plain boolean, false until set. It is not transient, so serialization carries it along
     * with the product fields.
     */
    private boolean isChecked;//是否选中

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The accessors are named setChecked and isChecked, so as a bean property this flag is called
     * checked, not isChecked.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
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


    public String getAddnewDateTime() {
        return AddnewDateTime;
    }


    public void setAddnewDateTime(String addnewDateTime) {
        AddnewDateTime = addnewDateTime;
    }


}

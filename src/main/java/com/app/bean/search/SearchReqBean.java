/*
 * Collects the filters for a product search: category, name, shop, selected features, sort field
 * and direction, and a sale-price range. Each value is a String with a plain getter and setter and
 * no validation. An unset filter stays null, and the code that sends the request decides how nulls
 * and formats are treated.
 */
package com.app.bean.search;

/**
 * @Description:搜索商品请求Bean
 */
public class SearchReqBean {
    private String productCategoryID;   //类别ID
    private String productName;//产品名称
    private String shopInfoID;//店铺ID
    /**
     * A single String, so several selected features must already be joined into one value by the
     * caller.
     */
    private String productSpecialityIDString;//特征
    private String orderByField;//排序字段
    private String orderByDir;//排序方向
    /**
     * The lower and upper price bounds are text; nothing checks that they are numeric or that
     * salePriceA is not above salePriceB.
     */
    private String salePriceA;//开始
    private String salePriceB;//结束

    public String getProductCategoryID() {
        return productCategoryID;
    }

    public void setProductCategoryID(String productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getShopInfoID() {
        return shopInfoID;
    }

    public void setShopInfoID(String shopInfoID) {
        this.shopInfoID = shopInfoID;
    }

    public String getProductSpecialityIDString() {
        return productSpecialityIDString;
    }

    public void setProductSpecialityIDString(String productSpecialityIDString) {
        this.productSpecialityIDString = productSpecialityIDString;
    }

    public String getOrderByField() {
        return orderByField;
    }

    public void setOrderByField(String orderByField) {
        this.orderByField = orderByField;
    }

    public String getOrderByDir() {
        return orderByDir;
    }

    public void setOrderByDir(String orderByDir) {
        this.orderByDir = orderByDir;
    }

    public String getSalePriceA() {
        return salePriceA;
    }

    public void setSalePriceA(String salePriceA) {
        this.salePriceA = salePriceA;
    }

    public String getSalePriceB() {
        return salePriceB;
    }

    public void setSalePriceB(String salePriceB) {
        this.salePriceB = salePriceB;
    }
}

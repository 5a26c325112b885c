/*
 * Plain data holder for one attribute combination of a product: five string fields, each with a
 * getter and setter, and no other logic. GoodsDetailBean keeps a list of these.
 */
package com.app.bean.shop.detail;

/**
 * 单品属性组合实体类
 */
public class AttributeCollect {
    private String ProductInfoID;
    private String ProductName;
    private String ProductRemark;
    /**
     * Kept as a single string; the class neither splits nor checks it.
     */
    private String AttributeIDString;
    /**
     * Stored as text, not a number, so any stock arithmetic needs parsing first.
     */
    private String ProductInventory;

    public String getProductInfoID() {
        return ProductInfoID;
    }

    public void setProductInfoID(String productInfoID) {
        // The field name differs from the parameter only by its capital first letter, which is
        // what lets this bare assignment reach the field.
        ProductInfoID = productInfoID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductRemark() {
        return ProductRemark;
    }

    public void setProductRemark(String productRemark) {
        ProductRemark = productRemark;
    }

    public String getAttributeIDString() {
        return AttributeIDString;
    }

    public void setAttributeIDString(String attributeIDString) {
        AttributeIDString = attributeIDString;
    }

    public String getProductInventory() {
        return ProductInventory;
    }

    public void setProductInventory(String productInventory) {
        ProductInventory = productInventory;
    }

}

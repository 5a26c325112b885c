/*
 * Pairs an attribute name with its selectable values for the product detail dialog.
 */
package com.app.bean.shop.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 商品属性 (e.g. colour, size) with the values to choose from.
 */
public class ProductAttribute implements Serializable {
    private String AttributeName;
    /**
     * The field and its element type share the name AttributeValue. Java resolves the generic
     * argument to the class, so the list holds AttributeValue objects.
     */
    private List<AttributeValue> AttributeValue;

    public String getAttributeName() {
        return AttributeName;
    }

    public void setAttributeName(String attributeName) {
        AttributeName = attributeName;
    }

    public List<AttributeValue> getAttributeValue() {
        return AttributeValue;
    }

    public void setAttributeValue(List<AttributeValue> attributeValue) {
        AttributeValue = attributeValue;
    }
}

/*
 * Holds the size and quantity details of an order line as text fields, each with a getter and
 * setter, alongside whatever BaseEntity adds.
 */
package com.app.bean.pay;

import com.app.bean.BaseEntity;

public class UnifiedOrderEntity extends BaseEntity {
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs; passing null to a setter still stores null.
     */
    private String SkuId = "";
    private String SizeId = "";
    private String SizeModel = "";
    private String Stature = "";
    private String Bust = "";
    private String Waist = "";
    private String Hip = "";
    /**
     * Quantity is text, not a number, so arithmetic on it needs parsing, e.g.
     * Integer.parseInt("2"), and an empty or non-numeric value fails at that parse rather than
     * here.
     */
    private String Quantity = "";
    private String Sex = "";

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getSizeId() {
        return SizeId;
    }

    public void setSizeId(String sizeId) {
        SizeId = sizeId;
    }

    public String getSizeModel() {
        return SizeModel;
    }

    public void setSizeModel(String sizeModel) {
        SizeModel = sizeModel;
    }

    public String getStature() {
        return Stature;
    }

    public void setStature(String stature) {
        Stature = stature;
    }

    public String getBust() {
        return Bust;
    }

    public void setBust(String bust) {
        Bust = bust;
    }

    public String getWaist() {
        return Waist;
    }

    public void setWaist(String waist) {
        Waist = waist;
    }

    public String getHip() {
        return Hip;
    }

    public void setHip(String hip) {
        Hip = hip;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }
}

/*
 * Serializable description of one clothing item, with eleven string fields covering identity,
 * name, spec, sex fit, image, packing and minimum quantities, and sale and purchase prices. Each
 * field has a plain get/set pair and is null until set. No method here checks one value or derives
 * it from another.
 */
package com.app.bean;

import java.io.Serializable;

public class SingleDataBean implements Serializable{

    private String ClothesSingleID;
    private String SingleName;
    private String SpecModel;
    private String FixSex;
    private String ImageUrl;
    private String PackingQty;
    private String SalePrice;
    private String MinQty;
    /**
     * PurchaseQty, PurchasePrice and PurchaseSubtotal are independent. Setting the quantity to "3"
     * and the price to "20" leaves the subtotal at whatever was last set, so the caller must set
     * it to "60" itself.
     */
    private String PurchaseQty;
    private String PurchasePrice;
    private String PurchaseSubtotal;

    public String getClothesSingleID() {
        return ClothesSingleID;
    }

    public void setClothesSingleID(String clothesSingleID) {
        // The field names start with a capital letter, so these setters assign without this. and
        // rely on the parameter's lowercase spelling to avoid self-assignment.
        ClothesSingleID = clothesSingleID;
    }

    public String getSingleName() {
        return SingleName;
    }

    public void setSingleName(String singleName) {
        SingleName = singleName;
    }

    public String getSpecModel() {
        return SpecModel;
    }

    public void setSpecModel(String specModel) {
        SpecModel = specModel;
    }

    public String getFixSex() {
        return FixSex;
    }

    public void setFixSex(String fixSex) {
        FixSex = fixSex;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getPackingQty() {
        return PackingQty;
    }

    public void setPackingQty(String packingQty) {
        PackingQty = packingQty;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getMinQty() {
        return MinQty;
    }

    public void setMinQty(String minQty) {
        MinQty = minQty;
    }

    public String getPurchaseQty() {
        return PurchaseQty;
    }

    public void setPurchaseQty(String purchaseQty) {
        PurchaseQty = purchaseQty;
    }

    public String getPurchasePrice() {
        return PurchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        PurchasePrice = purchasePrice;
    }

    public String getPurchaseSubtotal() {
        return PurchaseSubtotal;
    }

    public void setPurchaseSubtotal(String purchaseSubtotal) {
        PurchaseSubtotal = purchaseSubtotal;
    }
}

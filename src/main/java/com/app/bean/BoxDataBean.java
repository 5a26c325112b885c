/*
 * Holds one box line of an order as plain properties: a name and ID, quantity limits and defaults,
 * sale and purchase figures, spec text, an image URL and a list of SingleDataBean entries. Every
 * number is kept as a String, so any arithmetic or comparison needs parsing first. No getter or
 * setter checks or converts its value.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.List;

public class BoxDataBean implements Serializable {
    private String BoxName;
    private String ClothesBoxID;
    /**
     * MinQty, MaxQty, DefaultQty, PurchaseQty and PackingQty are unparsed text, and nothing here
     * keeps one within another. A DefaultQty outside the MinQty to MaxQty span is stored as given.
     */
    private String MinQty;
    private String IncSingleQty;
    /**
     * Stays null until setSingleData is called. Java serialization of a filled list also needs the
     * element type to be Serializable, or writing this object throws NotSerializableException.
     */
    private List<SingleDataBean> SingleData;
    private String SpecModel;
    private String SpecExplain;
    private String SalePrice;
    private String DefaultQty;
    private String PurchasePrice;
    private String PurchaseQty;
    /**
     * Stored as given and not worked out from PurchasePrice and PurchaseQty, so setting those two
     * leaves it unchanged.
     */
    private String PurchaseSubtotal;
    private String ImageUrl;
    private String PackingQty;
    private  String MaxQty;
    public String getMaxQty() {
        return MaxQty;
    }

    public void setMaxQty(String maxQty) {
        MaxQty = maxQty;
    }
    public String getSpecModel() {
        return SpecModel;
    }

    public void setSpecModel(String specModel) {
        SpecModel = specModel;
    }

    public String getSpecExplain() {
        return SpecExplain;
    }

    public void setSpecExplain(String specExplain) {
        SpecExplain = specExplain;
    }


    public String getPurchaseQty() {
        return PurchaseQty;
    }

    public void setPurchaseQty(String purchaseQty) {
        PurchaseQty = purchaseQty;
    }

    public String getClothesBoxID() {
        return ClothesBoxID;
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

    public void setClothesBoxID(String clothesBoxID) {
        ClothesBoxID = clothesBoxID;
    }

    public String getBoxName() {
        return BoxName;
    }

    public void setBoxName(String boxName) {
        BoxName = boxName;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getPackingQty() {
        return PackingQty;
    }

    public void setPackingQty(String packingQty) {
        PackingQty = packingQty;
    }

    public String getMinQty() {
        return MinQty;
    }

    public void setMinQty(String minQty) {
        MinQty = minQty;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getIncSingleQty() {
        return IncSingleQty;
    }

    public void setIncSingleQty(String incSingleQty) {
        IncSingleQty = incSingleQty;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<SingleDataBean> getSingleData() {
        return SingleData;
    }

    public void setSingleData(List<SingleDataBean> singleData) {
        SingleData = singleData;
    }

    public String getDefaultQty() {
        return DefaultQty;
    }

    public void setDefaultQty(String defaultQty) {
        DefaultQty = defaultQty;
    }
}

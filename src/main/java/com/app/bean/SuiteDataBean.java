/*
 * Serializable description of one clothing suite: scalar strings such as ID, name, type, sale
 * price and image URL, plus lists of SpectableDataBean and BoxDataBean entries. Each field has a
 * plain get/set pair, nothing is validated, and the lists stay null until set.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.List;

public class SuiteDataBean implements Serializable{

    private String ClothesSuitID;
    private String SuitName;
    private String SuitType;
    private String SalePrice;
    private String MinSubscribe;
    private String ImageUrl;
    private String ClothesSpectableID;
    private String Detail;

    /**
     * These accessors sit above the SpectableImageUrl declaration. Java lets methods use a field
     * declared later in the class, so moving them changes nothing.
     */
    public String getSpectableImageUrl() {
        return SpectableImageUrl;
    }

    public void setSpectableImageUrl(String spectableImageUrl) {
        SpectableImageUrl = spectableImageUrl;
    }

    /**
     * IncBoxQty is a String, and nothing here ties it to the size of BoxData, so "2" is accepted
     * alongside an empty list.
     */
    private String IncBoxQty;
    private String SpectableImageUrl;
    /**
     * The getters return these lists themselves, not copies, so a caller adding to a returned list
     * changes this suite. Serializing succeeds only if the SpectableDataBean and BoxDataBean
     * elements are serializable too.
     */
    private List<SpectableDataBean> SpectableData;
    private List<BoxDataBean> BoxData;

    public String getClothesSuitID() {
        return ClothesSuitID;
    }

    public void setClothesSuitID(String clothesSuitID) {
        ClothesSuitID = clothesSuitID;
    }

    public String getSuitName() {
        return SuitName;
    }

    public void setSuitName(String suitName) {
        SuitName = suitName;
    }

    public String getSuitType() {
        return SuitType;
    }

    public void setSuitType(String suitType) {
        SuitType = suitType;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getMinSubscribe() {
        return MinSubscribe;
    }

    public void setMinSubscribe(String minSubscribe) {
        MinSubscribe = minSubscribe;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getClothesSpectableID() {
        return ClothesSpectableID;
    }

    public void setClothesSpectableID(String clothesSpectableID) {
        ClothesSpectableID = clothesSpectableID;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getIncBoxQty() {
        return IncBoxQty;
    }

    public void setIncBoxQty(String incBoxQty) {
        IncBoxQty = incBoxQty;
    }

    public List<SpectableDataBean> getSpectableData() {
        return SpectableData;
    }

    public void setSpectableData(List<SpectableDataBean> spectableData) {
        SpectableData = spectableData;
    }

    public List<BoxDataBean> getBoxData() {
        return BoxData;
    }

    public void setBoxData(List<BoxDataBean> boxData) {
        BoxData = boxData;
    }

}

/*
 * Describes one feature option used to filter a product category: its ID, parent ID, name, sort
 * number, three int flags and a free-form value, plus a checked state. Every field sits behind a
 * plain getter and setter, and nothing here interprets the flags or the value.
 */
package com.app.bean.shop;

/**
 * @Description:网上商城分类特征选项
 */
public class CampusinnShopingSortrightListBean{

    private String ProductSpecialityID;//特征选项ID
    private String ProductSpecialityParentID;//特征选项父ID
    private String SpecialityName;//名称
    /**
     * Held as a String, so sorting on it directly compares text and puts "10" before "9"; parse it
     * to an int first to get numeric order.
     */
    private String SortNumber;//排序号码
    /**
     * The three flags are kept as raw ints, and nothing here restricts their values.
     */
    private int IsSystem;//IsSystem
    private int IsEnd;//IsEnd
    private int IsPrice;//IsPrice
    private String value;
    /**
     * Starts false and changes only through setIschecked.
     */
    private boolean ischecked;

    public String getProductSpecialityID() {
        return ProductSpecialityID;
    }

    public void setProductSpecialityID(String productSpecialityID) {
        ProductSpecialityID = productSpecialityID;
    }

    public String getProductSpecialityParentID() {
        return ProductSpecialityParentID;
    }

    public void setProductSpecialityParentID(String productSpecialityParentID) {
        ProductSpecialityParentID = productSpecialityParentID;
    }

    public String getSpecialityName() {
        return SpecialityName;
    }

    public void setSpecialityName(String specialityName) {
        SpecialityName = specialityName;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(String sortNumber) {
        SortNumber = sortNumber;
    }

    public int getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(int isSystem) {
        IsSystem = isSystem;
    }

    public int getIsEnd() {
        return IsEnd;
    }

    public void setIsEnd(int isEnd) {
        IsEnd = isEnd;
    }

    public int getIsPrice() {
        return IsPrice;
    }

    public void setIsPrice(int isPrice) {
        IsPrice = isPrice;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

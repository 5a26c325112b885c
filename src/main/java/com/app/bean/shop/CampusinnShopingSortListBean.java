/*
 * Describes one product category for the shop's category list: its ID, parent category ID, display
 * name, physical name, and icon and advert image paths. The values are plain Strings with getters
 * and setters and no checks. A boolean ischecked carries selection state alongside the data.
 */
package com.app.bean.shop;

/**
 * @Description:网上商城分类
 */
public class CampusinnShopingSortListBean {
    private String ProductCategoryID;//商品分类ID
    /**
     * Only stored here; building a hierarchy by matching this value against ProductCategoryID is
     * left to the caller.
     */
    private String ProductCategoryParentID;//商品分类父ID
    private String CategoryName;//分类名称
    private String CategoryIconUrl;//分类图标路径
    private String CategoryADUrl;//分类广告路径

    public String getCategoryADUrl() {
        return CategoryADUrl;
    }

    public void setCategoryADUrl(String categoryADUrl) {
        CategoryADUrl = categoryADUrl;
    }

    public String getCategoryIconUrl() {
        return CategoryIconUrl;
    }

    public void setCategoryIconUrl(String categoryIconUrl) {
        CategoryIconUrl = categoryIconUrl;
    }

    private String PhysicsName;//分类物理名称

    public String getProductCategoryID() {
        return ProductCategoryID;
    }

    public void setProductCategoryID(String productCategoryID) {
        ProductCategoryID = productCategoryID;
    }

    public String getProductCategoryParentID() {
        return ProductCategoryParentID;
    }

    public void setProductCategoryParentID(String productCategoryParentID) {
        ProductCategoryParentID = productCategoryParentID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getPhysicsName() {
        return PhysicsName;
    }

    public void setPhysicsName(String physicsName) {
        PhysicsName = physicsName;
    }
    /**
     * Defaults to false and is never derived from the other fields; the isIschecked and
     * setIschecked pair reads and writes it.
     */
    private boolean ischecked;

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}

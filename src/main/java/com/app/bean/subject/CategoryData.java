/*
 * One category within a showcase, carrying its IDs, name, icon, explanation and the list of
 * ProductData items under it. SubjectLitBean holds a list of these, so the nesting runs showcase,
 * then category, then product. All members are plain getters and setters.
 */
package com.app.bean.subject;

import java.util.List;

/**
 * 类别实体类
 */
public class CategoryData {

    private String ProductShowcaseCategoryID;
    /**
     * The same ID name appears on SubjectLitBean and ProductData, linking each level of the
     * nesting to its showcase.
     */
    private String ProductShowcaseDefinedID;
    private String CategoryName;
    private String CategoryIcon;
    private String CategoryExplain;
    /**
     * Named like its element type, so within this class the simple name ProductData in an
     * expression means this field.
     */
    private List<ProductData> ProductData;

    public List<ProductData> getProductData() {
        return ProductData;
    }

    public void setProductData(List<ProductData> productData) {
        ProductData = productData;
    }

    public String getProductShowcaseCategoryID() {
        return ProductShowcaseCategoryID;
    }

    public void setProductShowcaseCategoryID(String productShowcaseCategoryID) {
        ProductShowcaseCategoryID = productShowcaseCategoryID;
    }

    public String getProductShowcaseDefinedID() {
        return ProductShowcaseDefinedID;
    }

    public void setProductShowcaseDefinedID(String productShowcaseDefinedID) {
        ProductShowcaseDefinedID = productShowcaseDefinedID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryIcon() {
        return CategoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        CategoryIcon = categoryIcon;
    }

    public String getCategoryExplain() {
        return CategoryExplain;
    }

    public void setCategoryExplain(String categoryExplain) {
        CategoryExplain = categoryExplain;
    }


}

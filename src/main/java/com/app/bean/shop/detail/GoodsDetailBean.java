/*
 * Product detail data that extends CampusinnShoppingListBean and adds several lists: images,
 * similar and related products, promotions, attribute combinations, attributes and reviews. It
 * also adds the IsFavorite, PickAwake, PickExplain and PriceLabel strings and a flag for attribute
 * selection. Every member is a field with a plain getter and setter; nothing is computed or
 * validated, and unset lists stay null.
 */
package com.app.bean.shop.detail;

import com.app.bean.comment.ProductReviewComment;
import com.app.bean.shop.CampusinnShoppingListBean;

import java.util.List;

/**
 * 商品详情实体类
 */
public class GoodsDetailBean extends CampusinnShoppingListBean {

    /**
     * Each list field shares its name with its element type. In an expression inside this class,
     * the simple name resolves to the field, so static members of that type would need a qualified
     * name.
     */
    private List<ProductImage> ProductImage;
    private List<ProductSimilar> ProductSimilar;
    /**
     * Reuses ProductSimilar as its element type, so related and similar products have the same
     * shape.
     */
    private List<ProductSimilar> ProductRelate;
    private List<ProductPromotion> ProductPromotion;
    private List<AttributeCollect> AttributeCollect;
    private List<ProductAttribute> ProductAttribute;
    /**
     * A String, not a boolean, so callers compare its text rather than test a flag.
     */
    private String IsFavorite;
    private String PickAwake;
    private String PickExplain;
    private String PriceLabel;
    /**
     * Primitive boolean: false when never set, and its getter uses the is prefix.
     */
    private boolean RequireSelectAttribute;
    /**
     * The element type is ProductReviewComment from the comment package, not a class from this
     * package.
     */
    private List<ProductReviewComment> ProductReview;

    public boolean isRequireSelectAttribute() {
        return RequireSelectAttribute;
    }

    public void setRequireSelectAttribute(boolean requireSelectAttribute) {
        RequireSelectAttribute = requireSelectAttribute;
    }

    public List<AttributeCollect> getAttributeCollect() {
        return AttributeCollect;
    }

    public void setAttributeCollect(List<AttributeCollect> attributeCollect) {
        AttributeCollect = attributeCollect;
    }

    public String getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        IsFavorite = isFavorite;
    }

    public List<ProductReviewComment> getProductReview() {
        return ProductReview;
    }

    public void setProductReview(List<ProductReviewComment> productReview) {
        ProductReview = productReview;
    }

    public String getPickAwake() {
        return PickAwake;
    }

    public void setPickAwake(String pickAwake) {
        PickAwake = pickAwake;
    }

    public String getPriceLabel() {
        return PriceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        PriceLabel = priceLabel;
    }

    public String getPickExplain() {
        return PickExplain;
    }

    public void setPickExplain(String pickExplain) {
        PickExplain = pickExplain;
    }


    public List<ProductPromotion> getProductPromotion() {
        return ProductPromotion;
    }

    public void setProductPromotion(
            List<ProductPromotion> productPromotion) {
        ProductPromotion = productPromotion;
    }

    public List<ProductImage> getProductImage() {
        return ProductImage;
    }

    public void setProductImage(List<ProductImage> productImage) {
        ProductImage = productImage;
    }

    public List<ProductSimilar> getProductSimilar() {
        return ProductSimilar;
    }

    public void setProductSimilar(List<ProductSimilar> productSimilar) {
        ProductSimilar = productSimilar;
    }

    public List<ProductSimilar> getProductRelate() {
        return ProductRelate;
    }

    public void setProductRelate(List<ProductSimilar> productRelate) {
        ProductRelate = productRelate;
    }

    public List<ProductAttribute> getProductAttribute() {
        return ProductAttribute;
    }

    public void setProductAttribute(List<ProductAttribute> productAttribute) {
        ProductAttribute = productAttribute;
    }

}

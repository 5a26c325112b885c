package com.app.bean.shop.detail;

import java.io.Serializable;

/**
 * 商品图片: the full picture and its thumbnail.
 */
public class ProductImage implements Serializable {
    private String ImageUrl;
    /**
     * Only the one-address constructor fills this from ImageUrl, so set both when changing the
     * picture.
     */
    private String ThumbUrl;

    /**
     * This leaves both addresses null.
     */
    public ProductImage() {
    }

    /**
     * A picture known by one address serves as its own thumbnail.
     */
    public ProductImage(String url) {
        ImageUrl = url;
        ThumbUrl = url;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return ThumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }
}

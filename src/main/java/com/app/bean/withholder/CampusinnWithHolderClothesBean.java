/*
 * Pairs an image number with an image URL as two strings, so the declared Serializable holds
 * without further support. Nothing checks the URL's form.
 */
package com.app.bean.withholder;

import java.io.Serializable;

/**
 * @description: 校缴通 图片
 */

public class CampusinnWithHolderClothesBean implements Serializable {

    private String ImageNumber;
    private String ImageUrl;

    public String getImageNumber() {
        return ImageNumber;
    }

    public void setImageNumber(String imageNumber) {
        ImageNumber = imageNumber;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}

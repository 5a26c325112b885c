/*
 * Holds the school uniform picture data as a serializable bean: a list of sample picture entries
 * plus one size chart picture string, each read and written only through its getter and setter.
 */
package com.app.bean.withholder;

import java.io.Serializable;
import java.util.List;

/**
 * 校缴通 校服图片: the sample pictures and the size chart picture.
 */
public class ClothesModel implements Serializable {
    private List<CampusinnWithHolderClothesBean> ShowImage;
    private String SpecImage;

    public List<CampusinnWithHolderClothesBean> getShowImage() {
        return ShowImage;
    }

    public void setShowImage(List<CampusinnWithHolderClothesBean> showImage) {
        ShowImage = showImage;
    }

    public String getSpecImage() {
        return SpecImage;
    }

    public void setSpecImage(String specImage) {
        SpecImage = specImage;
    }
}

/*
 * Wraps a single ClothesModel from this package behind a getter and setter, with no other state;
 * it reads null until set.
 */
package com.app.bean.withholder;

/**
 * @description: 校缴通 图片
 */

public class CampusinnWithHolderPicBean {

    private ClothesModel ClothesModel;

    public com.app.bean.withholder.ClothesModel getClothesModel() {
        return ClothesModel;
    }

    public void setClothesModel(com.app.bean.withholder.ClothesModel clothesModel) {
        ClothesModel = clothesModel;
    }
}

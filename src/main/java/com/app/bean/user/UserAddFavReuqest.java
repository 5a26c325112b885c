/*
 * Favourite request that extends BaseDeleteModel and adds one product ID, stored lower-case and
 * assigned through this.
 */
package com.app.bean.user;

import com.app.bean.BaseDeleteModel;

/**
 * 收藏实体类
 */

public class UserAddFavReuqest extends BaseDeleteModel {
    private String productInfoID;

    public String getProductInfoID() {
        return productInfoID;
    }

    public void setProductInfoID(String productInfoID) {
        this.productInfoID = productInfoID;
    }
}

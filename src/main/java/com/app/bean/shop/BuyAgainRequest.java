/*
 * Request for buying an order again, adding only the order ID to what BaseDeleteModel supplies.
 */
package com.app.bean.shop;

import com.app.bean.BaseDeleteModel;

/**
 * @Description:再次购买
 */
public class BuyAgainRequest extends BaseDeleteModel{

    private String orderInfoID;

    public String getOrderInfoID() {
        return orderInfoID;
    }

    public void setOrderInfoID(String orderInfoID) {
        this.orderInfoID = orderInfoID;
    }

}

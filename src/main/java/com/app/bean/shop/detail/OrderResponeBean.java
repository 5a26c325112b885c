/*
 * Serializable holder of one order ID string, set and read through a plain getter and setter.
 */
package com.app.bean.shop.detail;

import java.io.Serializable;

/**
 * 购买商品实体类
 */
public class OrderResponeBean implements Serializable {
    private String OrderInfoID;

    public String getOrderInfoID() {
        return OrderInfoID;
    }

    public void setOrderInfoID(String orderInfoID) {
        OrderInfoID = orderInfoID;
    }

}

package com.app.bean.withholder;

import java.io.Serializable;

/**
 * 校缴通 缴费明细: one item of a payment and its amount (text).
 */
public class CampusinnWithHolderProjectBean implements Serializable {
    private String ItemName;
    /**
     * The amount is text, so parse it before summing items, since adding strings only joins them.
     */
    private String ItemMoney;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemMoney() {
        return ItemMoney;
    }

    public void setItemMoney(String itemMoney) {
        ItemMoney = itemMoney;
    }
}

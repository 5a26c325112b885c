/*
 * Holds a single box selection: name, ID, quantity and spec text, all as Strings.
 */
package com.app.bean;

import java.io.Serializable;

public class BoxItem implements Serializable {
    /**
     * Every field starts as an empty string and Qty starts as "1", so a new item reads as one
     * unit. Its getters return no null unless a setter is passed null.
     */
    private String BoxName = "";
    private String BoxID = "";
    private String Qty = "1";
    private String specModel = "";
    private String specExplain = "";

    public String getBoxName() {
        return BoxName;
    }

    public void setBoxName(String boxName) {
        BoxName = boxName;
    }

    public String getBoxID() {
        return BoxID;
    }

    public void setBoxID(String boxID) {
        BoxID = boxID;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getSpecModel() {
        return specModel;
    }

    public void setSpecModel(String specModel) {
        this.specModel = specModel;
    }

    public String getSpecExplain() {
        return specExplain;
    }

    public void setSpecExplain(String specExplain) {
        this.specExplain = specExplain;
    }
}

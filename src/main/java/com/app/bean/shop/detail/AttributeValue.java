package com.app.bean.shop.detail;

import java.io.Serializable;

/**
 * One value of a product attribute; ValuePrice is the extra price as whole-number text. select is
 * the choice state of the dialog, not server data.
 */
public class AttributeValue implements Serializable {
    private String ValueID;
    private String ValueName;
    /**
     * This is whole-number text, so parse it to an integer before adding it to the base price, and
     * handle null or empty first.
     */
    private String ValuePrice;
    /**
     * Not transient, so a serialized copy keeps its checked state along with the server fields.
     */
    private boolean select;

    public String getValueID() {
        return ValueID;
    }

    public void setValueID(String valueID) {
        ValueID = valueID;
    }

    public String getValueName() {
        return ValueName;
    }

    public void setValueName(String valueName) {
        ValueName = valueName;
    }

    public String getValuePrice() {
        return ValuePrice;
    }

    public void setValuePrice(String valuePrice) {
        ValuePrice = valuePrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

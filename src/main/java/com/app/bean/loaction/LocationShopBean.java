/*
 * Describes a shop by ID, name, address and two coordinate strings, plus a numeric StepSize that
 * orders shops. compareTo ranks by StepSize ascending, so sorting a list of these puts the
 * smallest value first. The constructor sets the five strings but leaves StepSize at its default
 * of 0.0 until setStepSize is called.
 */
package com.app.bean.loaction;

import java.io.Serializable;

public class LocationShopBean implements Serializable, Comparable<LocationShopBean> {
    private String ShopInfoID;
    private String ShopName;
    private String ShopAddress;
    private String Xscale;
    private String Yscale;
    /**
     * This is the only field compareTo reads; the constructor does not take it, so it stays 0.0
     * unless set.
     */
    private double StepSize;

    public double getStepSize() {
        return StepSize;
    }

    public void setStepSize(double stepSize) {
        StepSize = stepSize;
    }

    public String getShopInfoID() {
        return ShopInfoID;
    }

    public void setShopInfoID(String shopInfoID) {
        ShopInfoID = shopInfoID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        ShopAddress = shopAddress;
    }

    public String getXscale() {
        return Xscale;
    }

    public void setXscale(String xscale) {
        Xscale = xscale;
    }

    public String getYscale() {
        return Yscale;
    }

    public void setYscale(String yscale) {
        Yscale = yscale;
    }

    public LocationShopBean(String shopInfoID, String shopName, String shopAddress, String xscale, String yscale) {
        ShopInfoID = shopInfoID;
        ShopName = shopName;
        ShopAddress = shopAddress;
        Xscale = xscale;
        Yscale = yscale;
    }

    @Override
    public int compareTo(LocationShopBean another) {
        // Returns 1, 0 or -1 from StepSize; for example, 2.5 against 1.0 gives 1, and 1.0 against
        // 1.0 gives 0. If either value is NaN, both the > and the == test are false, so the result
        // is -1 whichever side holds it.
        return getStepSize() > another.getStepSize() ? 1 : (getStepSize() == another.getStepSize() ? 0 : -1);
    }
}

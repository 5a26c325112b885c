/*
 * Holds a single ClothesOrderID string through a get/set pair; it is null until set.
 */
package com.app.bean;

public class OrderClothsID {
    private  String ClothesOrderID;

    public String getClothesOrderID() {
        return ClothesOrderID;
    }

    public void setClothesOrderID(String clothesOrderID) {
        ClothesOrderID = clothesOrderID;
    }
}

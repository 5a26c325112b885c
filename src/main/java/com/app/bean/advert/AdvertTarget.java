/*
 * Holds a string identifier and a separate module string, each with a plain getter and setter;
 * nothing checks either value or ties them together.
 */
package com.app.bean.advert;

public class AdvertTarget {
	private String id;
    private String moudle;

    public String getMoudle() {
        return moudle;
    }

    public void setMoudle(String moudle) {
        this.moudle = moudle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

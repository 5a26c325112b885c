package com.app.bean.main;

import java.io.Serializable;

/**
 * Server data of the launch answer: the default shop and the app's title; as an entry of
 * apiAddress only img (an address) is read.
 */
public class AppApiBean implements Serializable {
    /**
     * No serialVersionUID is declared, so any field change breaks reading back copies serialized
     * before it.
     */
    private String img;
    private String appTitle;
    private String shopAddress;
    /**
     * This goes with shopName and shopAddress as the default shop; all are plain text and none is
     * checked for presence.
     */
    private String defaultShopID;
    private String shopName;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getDefaultShopID() {
        return defaultShopID;
    }

    public void setDefaultShopID(String defaultShopID) {
        this.defaultShopID = defaultShopID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}

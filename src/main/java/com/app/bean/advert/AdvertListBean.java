/*
 * Holds one entry of the launch data lists, and is Serializable so it can be passed on in a
 * Bundle. The same class serves adverts, tab bar items, function grid cells and notices, so a
 * field a list does not use stays null.
 */
package com.app.bean.advert;

import java.io.Serializable;

/**
 * One entry of the launch data's lists (adverts, tab bar, function grids, notices). target is the
 * link that AppConfig.startTypeActivity opens; img and imgSelected are server-relative image paths.
 */
public class AdvertListBean implements Serializable {
    private String id;
    private String name;
    private String title;
    private String text;
    /**
     * Relative paths, so the server address must be put in front before either image is loaded.
     */
    private String img;
    private String imgSelected;
    private String target;
    /**
     * Kept as text; no date parsing is done here.
     */
    private String published;
    /**
     * 1 marks a new notice.
     */
    private int isNewest;
    /**
     * Stays false unless set, so an entry with no value does not demand a login.
     */
    private boolean loginRequire;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgSelected() {
        return imgSelected;
    }

    public void setImgSelected(String imgSelected) {
        this.imgSelected = imgSelected;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    /**
     * An int, so an entry with no value reads 0 and is not shown as new.
     */
    public int getIsNewest() {
        return isNewest;
    }

    public void setIsNewest(int isNewest) {
        this.isNewest = isNewest;
    }

    public boolean isLoginRequire() {
        return loginRequire;
    }

    public void setLoginRequire(boolean loginRequire) {
        this.loginRequire = loginRequire;
    }
}

/*
 * Holds eight string values named after parts of the app (sail image, tab bar, index ad, index
 * function, middle ad, rect function, square function and my function) as a serializable bean with
 * a getter and setter for each. CampusinnLaunchBean keeps one instance as its functionVersion.
 * Three of these names, sailImage, tabbarFunction and myFunction, also appear there as list fields
 * of other types, so the same name can mean a string here and a list there. No serialVersionUID is
 * declared, so the computed default applies.
 */
package com.app.bean.main;

import java.io.Serializable;

public class AppFunctionVersionBean implements Serializable {
    private String sailImage;
    private String tabbarFunction;
    private String indexAd;
    private String indexFunction;
    private String middleAd;
    private String rectFunction;
    private String squareFunction;
    private String myFunction;

    public String getSailImage() {
        return sailImage;
    }

    public void setSailImage(String sailImage) {
        this.sailImage = sailImage;
    }

    public String getTabbarFunction() {
        return tabbarFunction;
    }

    public void setTabbarFunction(String tabbarFunction) {
        this.tabbarFunction = tabbarFunction;
    }

    public String getIndexAd() {
        return indexAd;
    }

    public void setIndexAd(String indexAd) {
        this.indexAd = indexAd;
    }

    public String getIndexFunction() {
        return indexFunction;
    }

    public void setIndexFunction(String indexFunction) {
        this.indexFunction = indexFunction;
    }

    public String getMiddleAd() {
        return middleAd;
    }

    public void setMiddleAd(String middleAd) {
        this.middleAd = middleAd;
    }

    public String getRectFunction() {
        return rectFunction;
    }

    public void setRectFunction(String rectFunction) {
        this.rectFunction = rectFunction;
    }

    public String getSquareFunction() {
        return squareFunction;
    }

    public void setSquareFunction(String squareFunction) {
        this.squareFunction = squareFunction;
    }

    public String getMyFunction() {
        return myFunction;
    }

    public void setMyFunction(String myFunction) {
        this.myFunction = myFunction;
    }
}

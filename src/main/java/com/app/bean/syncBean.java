/*
 * Serializable holder of five strings: an inform title, image references for the lefttop, headline
 * and inform areas, and a lefttop target, each with a plain get/set pair. LiveBean and StudyBean
 * each hold one as syncFunction.
 */
package com.app.bean;

import java.io.Serializable;

public class syncBean implements Serializable {

    private String informTitle;
    private String lefttopImg;
    /**
     * The target is kept as raw text; nothing here checks whether it is a URL or any other kind of
     * reference.
     */
    private String lefttopTarget;
    private String headlineImg;
    private String informImg;

    public String getInformTitle() {
        return informTitle;
    }

    public void setInformTitle(String informTitle) {
        this.informTitle = informTitle;
    }

    public String getLefttopImg() {
        return lefttopImg;
    }

    public void setLefttopImg(String lefttopImg) {
        this.lefttopImg = lefttopImg;
    }

    public String getLefttopTarget() {
        return lefttopTarget;
    }

    public void setLefttopTarget(String lefttopTarget) {
        this.lefttopTarget = lefttopTarget;
    }

    public String getHeadlineImg() {
        return headlineImg;
    }

    public void setHeadlineImg(String headlineImg) {
        this.headlineImg = headlineImg;
    }

    public String getInformImg() {
        return informImg;
    }

    public void setInformImg(String informImg) {
        this.informImg = informImg;
    }
}

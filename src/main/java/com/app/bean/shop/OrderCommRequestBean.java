/*
 * Holds what one review of an ordered item carries: who posts it (uid), which order and order line
 * it targets, a level, a text and up to six image values. Every field is a String with a plain
 * getter and setter, so the class does no parsing, checking or trimming.
 */
package com.app.bean.shop;

public class OrderCommRequestBean {
    /**
     * All eleven fields start as null, and nothing here requires any of them to be set before the
     * bean is passed on.
     */
    private String uid;
    private String orderInfoID;
    private String orderDetailID;
    /**
     * The level is kept as text, so a numeric score has to be parsed by whoever reads it; no range
     * is enforced here.
     */
    private String reviewLevel;
    private String reviewContent;
    /**
     * Images sit in six fixed slots instead of a list, so a seventh image has no place and unused
     * slots are simply left null.
     */
    private String reviewImage1;
    private String reviewImage2;
    private String reviewImage3;
    private String reviewImage4;
    private String reviewImage5;
    private String reviewImage6;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderInfoID() {
        return orderInfoID;
    }

    public void setOrderInfoID(String orderInfoID) {
        this.orderInfoID = orderInfoID;
    }

    public String getOrderDetailID() {
        return orderDetailID;
    }

    public void setOrderDetailID(String orderDetailID) {
        this.orderDetailID = orderDetailID;
    }

    public String getReviewLevel() {
        return reviewLevel;
    }

    public void setReviewLevel(String reviewLevel) {
        this.reviewLevel = reviewLevel;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public String getReviewImage1() {
        return reviewImage1;
    }

    public void setReviewImage1(String reviewImage1) {
        this.reviewImage1 = reviewImage1;
    }

    public String getReviewImage2() {
        return reviewImage2;
    }

    public void setReviewImage2(String reviewImage2) {
        this.reviewImage2 = reviewImage2;
    }

    public String getReviewImage3() {
        return reviewImage3;
    }

    public void setReviewImage3(String reviewImage3) {
        this.reviewImage3 = reviewImage3;
    }

    public String getReviewImage4() {
        return reviewImage4;
    }

    public void setReviewImage4(String reviewImage4) {
        this.reviewImage4 = reviewImage4;
    }

    public String getReviewImage5() {
        return reviewImage5;
    }

    public void setReviewImage5(String reviewImage5) {
        this.reviewImage5 = reviewImage5;
    }

    public String getReviewImage6() {
        return reviewImage6;
    }

    public void setReviewImage6(String reviewImage6) {
        this.reviewImage6 = reviewImage6;
    }
}

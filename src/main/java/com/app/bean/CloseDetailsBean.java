/*
 * Holds details for one item: SKU, product and project IDs and names, a price and unit as text,
 * tips, grades, a deadline, a buy flag, header image URLs, an introduction and a list of quote
 * entries. Quote is typed as a list of CloseDetailsBean itself, so entries can nest further, and
 * each nested entry carries the same full set of fields.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.List;

public class CloseDetailsBean implements Serializable {

    private String SkuId;
    private String SkuName;
    /**
     * Price is text, so any sum or comparison must parse it first.
     */
    private String Price;
    private String Unit;
    private String ProductId;
    private String ProductName;
    private String ProjectId;
    private String ProjectName;
    private String Tips;
    public String getProjectName(){
        return ProjectName;
    }
    public void setProjectName(String ProjectName){
        this.ProjectName = ProjectName;
    }
    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }


    private String Grades;
    /**
     * Deadline is kept as text with no date parsing.
     */
    private String Deadline;
    /**
     * False until set, so a bean whose CanBuy was never filled reads as not buyable through
     * isCanBuy.
     */
    private boolean CanBuy;
    private List<String> HeadImgs;

    /**
     * Null until setQuote is called. The setter stores the given list, not a copy, and writing
     * this bean with Java serialization also writes every nested quote.
     */
    private List<CloseDetailsBean> Quote;
    private String Introduction;

    public String getGrades() {
        return Grades;
    }

    public void setGrades(String Grades) {
        this.Grades = Grades;
    }

    public String getDeadline() {
        return Deadline;
    }

    public void setDeadline(String Deadline) {
        this.Deadline = Deadline;
    }

    public boolean isCanBuy() {
        return CanBuy;
    }

    public void setCanBuy(boolean CanBuy) {
        this.CanBuy = CanBuy;
    }

    public List<String> getHeadImgs() {
        return HeadImgs;
    }

    public void setHeadImgs(List<String> HeadImgs) {
        this.HeadImgs = HeadImgs;
    }

    public List<CloseDetailsBean> getQuote() {
        return Quote;
    }

    public void setQuote(List<CloseDetailsBean> Quote) {
        this.Quote = Quote;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }
}

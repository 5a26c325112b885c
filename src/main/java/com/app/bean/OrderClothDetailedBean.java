/*
 * Carries one uniform order submission as plain strings, plus the uid inherited from
 * BaseDeleteModel. Each value is set by the caller and read back unchanged: nothing here checks,
 * converts or fills in a field, so anything left unset stays null.
 */
package com.app.bean;

/**
 * 校服订单提交请求: suit, size (model and text), the student's sizes, invoice wish and the chosen
 * boxes (DetailIDString).
 */
public class OrderClothDetailedBean extends BaseDeleteModel {
    private String clothesSuitID;
    private String projectID;
    private String schoolID;
    private String studentID;
    private String spectableID;
    /**
     * specModel and specExplain hold the same pair SpectableDataBean keeps as SpecModel and
     * SpecExplain, for the size chosen.
     */
    private String specModel;
    private String specExplain;
    private String sex;
    /**
     * s_height and s_weight are fields of their own, apart from height below; setting one does not
     * set the other.
     */
    private String s_height;
    private String s_weight;
    /**
     * height, chest, waist and hips are the same four measurements StudentInfoBean holds, kept
     * here as strings with no unit or range check.
     */
    private String height;
    private String chest;
    private String waist;
    private String hips;
    /**
     * A String rather than a boolean, so any text is accepted; the values the server expects are
     * not fixed here.
     */
    private String needInvoice;
    /**
     * Stands on its own: nothing here ties it to needInvoice or clears it when no invoice is
     * wanted.
     */
    private String invoiceTitle;
    /**
     * All chosen boxes travel in this one string; the way they are joined is up to the caller that
     * sets it.
     */
    private String detailIDString;

    public String getClothesSuitID() {
        return clothesSuitID;
    }

    public void setClothesSuitID(String clothesSuitID) {
        this.clothesSuitID = clothesSuitID;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getSpectableID() {
        return spectableID;
    }

    public void setSpectableID(String spectableID) {
        this.spectableID = spectableID;
    }

    public String getSpecModel() {
        return specModel;
    }

    public void setSpecModel(String specModel) {
        this.specModel = specModel;
    }

    public String getSpecExplain() {
        return specExplain;
    }

    public void setSpecExplain(String specExplain) {
        this.specExplain = specExplain;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getS_height() {
        return s_height;
    }

    public void setS_height(String s_height) {
        this.s_height = s_height;
    }

    public String getS_weight() {
        return s_weight;
    }

    public void setS_weight(String s_weight) {
        this.s_weight = s_weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getChest() {
        return chest;
    }

    public void setChest(String chest) {
        this.chest = chest;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getHips() {
        return hips;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }

    public String getNeedInvoice() {
        return needInvoice;
    }

    public void setNeedInvoice(String needInvoice) {
        this.needInvoice = needInvoice;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getDetailIDString() {
        return detailIDString;
    }

    public void setDetailIDString(String detailIDString) {
        this.detailIDString = detailIDString;
    }
}

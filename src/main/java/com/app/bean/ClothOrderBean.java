/*
 * Holds one clothes order: order number, quantity, total, date, status code and text, sex code and
 * text, the invoice choice, spec and body measures, nested student, project and suite objects, and
 * a list of BoxDataBean boxes. Every scalar value is a String, including CanEdit, the totals and
 * the measures, so callers must parse them before using them as numbers or flags. The class only
 * stores and returns values. Nothing here checks that OrderTotal matches the boxes or that a
 * status code fits its text.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.List;

public class ClothOrderBean implements Serializable {

    private String OrderNumber;
    private String PurchaseQty;
    /**
     * A String, not a boolean, so its true or false form depends on the data it is filled from; no
     * conversion happens here.
     */
    private String CanEdit;
    private String OrderTotal;
    private String OrderDateTime;
    private String ClothesOrderID;
    /**
     * Unlike most fields, clothesProjectID and clothesSpectableID start with a lower-case letter,
     * yet their accessors are still getClothesProjectID and getClothesSpectableID.
     */
    private String clothesProjectID;
    private String clothesSpectableID;
    private String OrderStatus;
    /**
     * OrderStatus and OrderStatusText, like Sex and SexText, are a code and its display text held
     * apart. Setting one does not update the other.
     */
    private String OrderStatusText;
    private String Sex;
    private String SexText;
    private String NeedInvoice;
    private String InvoiceTitle;
    /**
     * The nested objects stay null until set. Java serialization of this bean needs the
     * StudentInfoBean, ProjectInfoBean and SuiteDataBean values to be Serializable too.
     */
    private StudentInfoBean StudentInfo;
    private ProjectInfoBean ProjectInfo;
    private SuiteDataBean SuiteInfo;
    /**
     * The setter keeps the caller's list itself, so edits made to it after setBoxData show here.
     */
    private List<BoxDataBean> BoxData;
    private String SpecModel;
    private String SpecExplain;
    /**
     * These measures repeat those in BuyDataBean with the same names and String types, so values
     * can be copied field by field between the two.
     */
    private String Hight;
    private String Weight;
    private String Waist;
    private String Chest;
    private String Hips;

    public String getCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(String canEdit) {
        CanEdit = canEdit;
    }

    public String getClothesProjectID() {
        return clothesProjectID;
    }

    public void setClothesProjectID(String clothesProjectID) {
        this.clothesProjectID = clothesProjectID;
    }

    public String getClothesSpectableID() {
        return clothesSpectableID;
    }

    public void setClothesSpectableID(String clothesSpectableID) {
        this.clothesSpectableID = clothesSpectableID;
    }

    public String getSpecModel() {
        return SpecModel;
    }

    public void setSpecModel(String specModel) {
        SpecModel = specModel;
    }

    public String getSpecExplain() {
        return SpecExplain;
    }

    public void setSpecExplain(String specExplain) {
        SpecExplain = specExplain;
    }


    public String getClothesOrderID() {
        return ClothesOrderID;
    }

    public void setClothesOrderID(String clothesOrderID) {
        ClothesOrderID = clothesOrderID;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getPurchaseQty() {
        return PurchaseQty;
    }

    public void setPurchaseQty(String purchaseQty) {
        PurchaseQty = purchaseQty;
    }

    public String getOrderTotal() {
        return OrderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        OrderTotal = orderTotal;
    }

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        OrderDateTime = orderDateTime;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusText() {
        return OrderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        OrderStatusText = orderStatusText;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getSexText() {
        return SexText;
    }

    public void setSexText(String sexText) {
        SexText = sexText;
    }

    public String getHight() {
        return Hight;
    }

    public void setHight(String hight) {
        Hight = hight;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getWaist() {
        return Waist;
    }

    public void setWaist(String waist) {
        Waist = waist;
    }

    public String getChest() {
        return Chest;
    }

    public void setChest(String chest) {
        Chest = chest;
    }

    public String getHips() {
        return Hips;
    }

    public void setHips(String hips) {
        Hips = hips;
    }

    public String getNeedInvoice() {
        return NeedInvoice;
    }

    public void setNeedInvoice(String needInvoice) {
        NeedInvoice = needInvoice;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    public StudentInfoBean getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(StudentInfoBean studentInfo) {
        StudentInfo = studentInfo;
    }

    public ProjectInfoBean getProjectInfo() {
        return ProjectInfo;
    }

    public void setProjectInfo(ProjectInfoBean projectInfo) {
        ProjectInfo = projectInfo;
    }

    public SuiteDataBean getSuiteInfo() {
        return SuiteInfo;
    }

    public void setSuiteInfo(SuiteDataBean suiteInfo) {
        SuiteInfo = suiteInfo;
    }

    public List<BoxDataBean> getBoxData() {
        return BoxData;
    }

    public void setBoxData(List<BoxDataBean> boxData) {
        BoxData = boxData;
    }



}

/*
 * Gathers the input for a purchase: user, project, school, suite, student and spec IDs, the
 * invoice choice, sex, remarks, body measurements and a list of BoxItem selections. Every String
 * field starts empty and the box list starts as an empty ArrayList, so a fresh bean holds no null
 * value until a setter is given one.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuyDataBean implements Serializable {
    private String BoxName = "";
    private String Uid = "";
    private String ProjectID = "";
    private String SchoolID = "";
    private String ClothesSuitID = "";
    private String StudentId = "";
    private String SpectableID = "";
    /**
     * NeedInvoice is text, not a boolean. InvoiceTitle is kept beside it with no check that the
     * two agree.
     */
    private String NeedInvoice = "";
    private String InvoiceTitle = "";
    private String SpecModel = "";
    private String SpecExplain = "";
    private String Sex = "";
    private String RemarkInfo = "";
    /**
     * Hight, Weight, Waist, Chest and Hips are unparsed text with no unit or range check.
     */
    private String Hight = "";
    private String Weight = "";
    private String Waist = "";
    private String Chest = "";
    private String Hips = "";
    private String BoxID = "";
    /**
     * Created once and never replaced, because setBoxList refills this same list. A reference
     * taken from getBoxList stays live across later sets.
     */
    private List<BoxItem> BoxList = new ArrayList<>();

    public String getBoxID() {
        return BoxID;
    }

    public void setBoxID(String boxID) {
        BoxID = boxID;
    }

    public List<BoxItem> getBoxList() {
        return BoxList;
    }

    /**
     * Clears the list and then copies the given items in, so later changes to the caller's list do
     * not reach this bean. A null argument throws NullPointerException from addAll after the list
     * has already been cleared. Passing getBoxList() itself empties the list: if it holds two
     * items, clear removes both, and addAll then adds the now empty list.
     */
    public void setBoxList(List<BoxItem> boxList) {
        BoxList.clear();
        BoxList.addAll(boxList);
    }

    public String getBoxName() {
        return BoxName;
    }

    public void setBoxName(String boxName) {
        BoxName = boxName;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getClothesSuitID() {
        return ClothesSuitID;
    }

    public void setClothesSuitID(String clothesSuitID) {
        ClothesSuitID = clothesSuitID;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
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

    public String getSpectableID() {
        return SpectableID;
    }

    public void setSpectableID(String spectableID) {
        SpectableID = spectableID;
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

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getRemarkInfo() {
        return RemarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        RemarkInfo = remarkInfo;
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
}

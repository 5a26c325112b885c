/*
 * Top level of a showcase listing: name and descriptive strings, colour, display mode, remark,
 * start and end times. It also holds a list of CategoryData, each of which holds its ProductData
 * items. Every member is a plain getter or setter; no field is derived from another, and an unset
 * list stays null.
 */
package com.app.bean.subject;

import java.util.List;

/**
 * 专题列表 实体类
 */
public class SubjectLitBean {

    /**
     * Same ID name as on CategoryData and ProductData; the class does not check that nested items
     * carry a matching value.
     */
    private String ProductShowcaseDefinedID;
    private String ShowcaseName;
    private String PhysicsName;
    private String ShowcaseDesc;
    private String ShowcaseIcon;
    private String ShowcaseMain;
    private String SubjectColor;
    /**
     * Kept as an open string; the class defines no set of allowed modes.
     */
    private String DisplayMode;
    private String RemarkInfo;
    /**
     * Begin and end times are plain strings; nothing here parses them or checks that the end comes
     * after the begin.
     */
    private String BeginDateTime;
    private String EndDateTime;
    /**
     * Field and element type share a name, so in expressions inside this class the simple name
     * CategoryData refers to this field.
     */
    private List<CategoryData> CategoryData;


    public String getProductShowcaseDefinedID() {
        return ProductShowcaseDefinedID;
    }

    public void setProductShowcaseDefinedID(String productShowcaseDefinedID) {
        ProductShowcaseDefinedID = productShowcaseDefinedID;
    }

    public String getShowcaseName() {
        return ShowcaseName;
    }

    public void setShowcaseName(String showcaseName) {
        ShowcaseName = showcaseName;
    }

    public String getPhysicsName() {
        return PhysicsName;
    }

    public void setPhysicsName(String physicsName) {
        PhysicsName = physicsName;
    }

    public String getShowcaseDesc() {
        return ShowcaseDesc;
    }

    public void setShowcaseDesc(String showcaseDesc) {
        ShowcaseDesc = showcaseDesc;
    }

    public String getShowcaseIcon() {
        return ShowcaseIcon;
    }

    public void setShowcaseIcon(String showcaseIcon) {
        ShowcaseIcon = showcaseIcon;
    }

    public String getShowcaseMain() {
        return ShowcaseMain;
    }

    public void setShowcaseMain(String showcaseMain) {
        ShowcaseMain = showcaseMain;
    }

    public String getSubjectColor() {
        return SubjectColor;
    }

    public void setSubjectColor(String subjectColor) {
        SubjectColor = subjectColor;
    }

    public String getDisplayMode() {
        return DisplayMode;
    }

    public void setDisplayMode(String displayMode) {
        DisplayMode = displayMode;
    }

    public String getRemarkInfo() {
        return RemarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        RemarkInfo = remarkInfo;
    }

    public String getBeginDateTime() {
        return BeginDateTime;
    }

    public void setBeginDateTime(String beginDateTime) {
        BeginDateTime = beginDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public List<CategoryData> getCategoryData() {
        return CategoryData;
    }

    public void setCategoryData(List<CategoryData> categoryData) {
        CategoryData = categoryData;
    }


}

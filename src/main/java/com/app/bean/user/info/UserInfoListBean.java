/*
 * Holds one entry of a user message list as plain mutable state. Every field starts as null, and
 * UnreadCount starts as 0. Each field changes only through its own setter, with no validation,
 * parsing or defaults applied, so each getter returns exactly what the last setter stored,
 * including null or empty text.
 */
package com.app.bean.user.info;

/**
 * @function:用户消息列表实体类
 */

public class UserInfoListBean {
    private String UserMessageCategoryID;//用户消息分类ID
    private String UserMessageDataID;//用户消息数据ID
    private String CategoryIcon;//分类图标全地址
    private String SubTitle;//子标题
    private String DisplayMode;//显示模式
    private String MessageImage;//标题图片全路径
    /**
     * The bean stores ExtendParam as an opaque string and never reads DisplayMode itself, so any
     * interpretation of one by the other happens in code that reads both values.
     */
    private String ExtendParam;//扩展参数，根据显示模式解释字段
    /**
     * Read status is kept as text rather than a boolean, so callers must compare it with exactly
     * the text that was set; nothing here trims it or normalises its case.
     */
    private String ReadStatus;//阅读状态
    private String MessageTitle;//消息标题
    private String MessageSummary;//消息摘要
    private String MessageDateTime;//消息日期时间
    private String CategoryName;//消息分类名称（即分类别称）
    private String PhysicsName;//物理名称
    /**
     * A primitive int, so an instance that never had this value set reads 0 rather than null;
     * negative values are stored as given.
     */
    private int UnreadCount;//未读消息数

    public String getReadStatus() {
        return ReadStatus;
    }

    /**
     * The field starts with an upper-case letter and the parameter with a lower-case one. Java
     * names are case-sensitive, so the bare name on the left resolves to the field. Giving the
     * parameter the field's exact name would turn this setter, and every setter below, into a
     * self-assignment that leaves the field unchanged.
     */
    public void setReadStatus(String readStatus) {
        ReadStatus = readStatus;
    }

    public String getExtendParam() {
        return ExtendParam;
    }

    public void setExtendParam(String extendParam) {
        ExtendParam = extendParam;
    }

    public String getMessageImage() {
        return MessageImage;
    }

    public void setMessageImage(String messageImage) {
        MessageImage = messageImage;
    }

    public String getDisplayMode() {
        return DisplayMode;
    }

    public void setDisplayMode(String displayMode) {
        DisplayMode = displayMode;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getCategoryIcon() {
        return CategoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        CategoryIcon = categoryIcon;
    }

    public String getUserMessageDataID() {
        return UserMessageDataID;
    }

    public void setUserMessageDataID(String userMessageDataID) {
        UserMessageDataID = userMessageDataID;
    }

    public String getUserMessageCategoryID() {
        return UserMessageCategoryID;
    }

    public void setUserMessageCategoryID(String userMessageCategoryID) {
        UserMessageCategoryID = userMessageCategoryID;
    }

    public String getMessageTitle() {
        return MessageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        MessageTitle = messageTitle;
    }

    public String getMessageSummary() {
        return MessageSummary;
    }

    public void setMessageSummary(String messageSummary) {
        MessageSummary = messageSummary;
    }

    public String getMessageDateTime() {
        return MessageDateTime;
    }

    public void setMessageDateTime(String messageDateTime) {
        MessageDateTime = messageDateTime;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getPhysicsName() {
        return PhysicsName;
    }

    public void setPhysicsName(String physicsName) {
        PhysicsName = physicsName;
    }

    public int getUnreadCount() {
        return UnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        UnreadCount = unreadCount;
    }
}

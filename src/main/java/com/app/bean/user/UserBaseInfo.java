/*
 * Serializable base data of one user: identity and login fields, city, names, sex, phone, balance,
 * photo link and last login. It also holds three counters plus nickname, student and teacher
 * names. Every member is a plain getter or setter with no checks; strings stay null and ints 0
 * until set. CampusinnUserProfileBean holds two instances of this type.
 */
package com.app.bean.user;

/**
 * 用户基础信息
 */
public class UserBaseInfo implements java.io.Serializable {

    /**
     * Fields that start lower-case, such as uid, lastLogin, studentName and teacherName, are
     * assigned through this because their parameters share the exact name.
     */
    private String uid;
    private String AccountInfoID;
    private String AccountNumber;
    private String RoleType;
    private String LoginName;
    private String CityName;
    private String RealName;
    private String UserSex;
    private String ContactTel;
    /**
     * The balance is kept as a string here, while UserBalancePaymentsBean keeps amounts as float,
     * so moving a value between them needs parsing or formatting.
     */
    private String AccountBalance;
    private String PhotoUrl;
    private String lastLogin;
    /**
     * These counts are int, so an absent value cannot be told apart from a real zero.
     */
    private int ShoppingCartItems;
    /**
     * A numeric status whose values this class neither defines nor checks.
     */
    private int PaymentPasswordStatus;
    private int UnreadMessages;
    private String NickName;
    private String studentName;
    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        // The capitalised field differs from the parameter only in its first letter, which is why
        // this assignment needs no this.
        NickName = nickName;
    }

    public int getUnreadMessages() {
        return UnreadMessages;
    }

    public void setUnreadMessages(int unreadMessages) {
        UnreadMessages = unreadMessages;
    }

    public int getPaymentPasswordStatus() {
        return PaymentPasswordStatus;
    }

    public void setPaymentPasswordStatus(int paymentPasswordStatus) {
        PaymentPasswordStatus = paymentPasswordStatus;
    }

    public int getShoppingCartItems() {
        return ShoppingCartItems;
    }

    public void setShoppingCartItems(int shoppingCartItems) {
        ShoppingCartItems = shoppingCartItems;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getAccountInfoID() {
        return AccountInfoID;
    }

    public void setAccountInfoID(String accountInfoID) {
        AccountInfoID = accountInfoID;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getRoleType() {
        return RoleType;
    }

    public void setRoleType(String roleType) {
        RoleType = roleType;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getUserSex() {
        return UserSex;
    }

    public void setUserSex(String userSex) {
        UserSex = userSex;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        ContactTel = contactTel;
    }

    public String getAccountBalance() {
        return AccountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        AccountBalance = accountBalance;
    }

}

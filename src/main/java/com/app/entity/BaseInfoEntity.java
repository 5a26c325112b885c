/*
 * Carries an account's profile as a serializable set of string fields: identity and login data,
 * contact details, links to city, school and shop, balance and counters, and teacher and student
 * names. Every field starts as an empty string, so getters return "" rather than null until a
 * setter stores something else. Accessors are plain reads and writes with no validation or
 * conversion.
 */
package com.app.entity;

import java.io.Serializable;

public class BaseInfoEntity implements Serializable {
	private String AccountInfoID = "";// 账号id
	/**
	 * The role is held as text, so code that branches on it must compare strings.
	 */
	private String RoleType = "";
	private String AccountNumber = "";
	private String LoginName = "";
	private String NickName = "";//昵称
	private String PhotoUrl = "";// 头像信息
	private String RealName = "";// 真实姓名
	private String UserSex = "";// 用户性别
	private String ContactTel = "";// 联系方式
	private String Birthday = "";
	/**
	 * Age, login count, balance, cart items and unread count are all strings here, so arithmetic
	 * needs parsing, and the empty default must be handled first.
	 */
	private String Age = "";
	private String LastLogin = "";
	private String LastIP = "";
	private String LoginCount = "";
	/**
	 * The payment password status is kept as text; this class gives its values no meaning.
	 */
	private String PaymentPasswordStatus = "";
	private String CityID = "";
	private String SchoolID = "";
	private String ShopID = "";
	private String CityName = "";// 城市名
	private String SchoolName = "";// 学校名
	/**
	 * Unlike the capitalised fields, this one has exactly the same name as its setter parameter,
	 * so the setter must write this.parentName; without this. the parameter would be assigned to
	 * itself.
	 */
	private String parentName = "";
	private String ShopName = "";
	private String AccountBalance = "";
	private String ShoppingCartItems = "";
	private String teacherName = "";// 老师姓名
	private String teacherMobile = "";// 老师电话
	private String fullclassname = "";
	private String studentName = "";
	private String UnreadMessages = "";

	public String getAccountInfoID() {
		return AccountInfoID;
	}

	public void setAccountInfoID(String accountInfoID) {
		// No this. is needed: the parameter accountInfoID and the field AccountInfoID differ in
		// case, and Java names are case-sensitive.
		AccountInfoID = accountInfoID;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getRoleType() {
		return RoleType;
	}

	public void setRoleType(String roleType) {
		RoleType = roleType;
	}

	public String getAccountNumber() {
		return AccountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		AccountNumber = accountNumber;
	}

	public String getLoginName() {
		return LoginName;
	}

	public void setLoginName(String loginName) {
		LoginName = loginName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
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

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getAge() {
		return Age;
	}

	/**
	 * Age is stored apart from Birthday, and nothing keeps the two consistent.
	 */
	public void setAge(String age) {
		Age = age;
	}

	public String getLastLogin() {
		return LastLogin;
	}

	public void setLastLogin(String lastLogin) {
		LastLogin = lastLogin;
	}

	public String getLastIP() {
		return LastIP;
	}

	/**
	 * The last IP is kept as plain text; no format is checked.
	 */
	public void setLastIP(String lastIP) {
		LastIP = lastIP;
	}

	public String getLoginCount() {
		return LoginCount;
	}

	public void setLoginCount(String loginCount) {
		LoginCount = loginCount;
	}

	public String getPaymentPasswordStatus() {
		return PaymentPasswordStatus;
	}

	public void setPaymentPasswordStatus(String paymentPasswordStatus) {
		PaymentPasswordStatus = paymentPasswordStatus;
	}

	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public String getSchoolID() {
		return SchoolID;
	}

	public void setSchoolID(String schoolID) {
		SchoolID = schoolID;
	}

	public String getShopID() {
		return ShopID;
	}

	public void setShopID(String shopID) {
		ShopID = shopID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getAccountBalance() {
		return AccountBalance;
	}

	/**
	 * Stores the balance text unchanged; any decimal handling is up to the caller.
	 */
	public void setAccountBalance(String accountBalance) {
		AccountBalance = accountBalance;
	}

	public String getShoppingCartItems() {
		return ShoppingCartItems;
	}

	public void setShoppingCartItems(String shoppingCartItems) {
		ShoppingCartItems = shoppingCartItems;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherMobile() {
		return teacherMobile;
	}

	public void setTeacherMobile(String teacherMobile) {
		this.teacherMobile = teacherMobile;
	}

	public String getFullclassname() {
		return fullclassname;
	}

	/**
	 * The getter and setter are spelled Fullclassname to match this field's lowercase name.
	 */
	public void setFullclassname(String fullclassname) {
		this.fullclassname = fullclassname;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getUnreadMessages() {
		return UnreadMessages;
	}

	/**
	 * Stores the unread count as given; setting null makes getUnreadMessages return null instead
	 * of the empty default.
	 */
	public void setUnreadMessages(String unreadMessages) {
		UnreadMessages = unreadMessages;
	}

}

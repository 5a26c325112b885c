/*
 * Holds one activity record as a serializable set of string fields plus two nested objects, the
 * account's base info and an order summary. Every string field starts as an empty string, so
 * reading one that was never set returns "" rather than null, while the two nested objects start
 * as null. Each getter returns the field as stored and each setter overwrites it, with no checks
 * or conversion between them.
 */
package com.app.entity;

import java.io.Serializable;

public class ActivityEntity implements Serializable {
	/**
	 * Starts as null, unlike the strings, so readers must check it before calling into it. Its
	 * setter assigns without this. because the parameter name differs in case.
	 */
	private BaseInfoEntity BaseInfo;
	private OrderSummaryEntity OrderSummary;// 订单的情况

	/**
	 * Kept as text like every other field here, so numeric or date values must be parsed by the
	 * caller.
	 */
	private String enterDocnumber = "";
	private String className = "";
	private String beginEnter = "";
	private String classType = "";

	private String contacts = "";// 联系人
	private String contactPhone = "";// 联系电话
	private String remarkInfo = "";// 备注信息
	private String schoolName = "";// 学校
	private String name = "";// 名字
	private String teacherName = "";// 老师姓名
	private String fullClassName = "";// 班级名称

	public BaseInfoEntity getBaseInfo() {
		return BaseInfo;
	}

	/**
	 * Reads campClassID, which is declared further down; where a field sits in the class body does
	 * not affect methods.
	 */
	public String getCampClassID() {
		return campClassID;
	}

	public void setCampClassID(String campClassID) {
		this.campClassID = campClassID;
	}


	/**
	 * Stores the reference, not a copy, so later changes made through the passed object show here
	 * too.
	 */
	public void setBaseInfo(BaseInfoEntity baseInfo) {
		BaseInfo = baseInfo;
	}

	public OrderSummaryEntity getOrderSummary() {
		return OrderSummary;
	}

	/**
	 * Passing null here makes getOrderSummary return null again.
	 */
	public void setOrderSummary(OrderSummaryEntity orderSummary) {
		OrderSummary = orderSummary;
	}

	public String getEnterDocnumber() {
		return enterDocnumber;
	}

	public void setEnterDocnumber(String enterDocnumber) {
		this.enterDocnumber = enterDocnumber;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getBeginEnter() {
		return beginEnter;
	}

	public void setBeginEnter(String beginEnter) {
		this.beginEnter = beginEnter;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getRemarkInfo() {
		return remarkInfo;
	}

	public void setRemarkInfo(String remarkInfo) {
		this.remarkInfo = remarkInfo;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getFullClassName() {
		return fullClassName;
	}

	public void setFullClassName(String fullClassName) {
		this.fullClassName = fullClassName;
	}

	private String campEnterID = "";
	private String enterDateTime = "";
	/**
	 * Held as a string, so callers must handle the empty default before parsing an amount.
	 */
	private String enterMoney = "";

	private String campScheduleID = "";
	private String scheduleName = "";
	/**
	 * Begin and end times are separate strings, and nothing checks that the end follows the begin.
	 */
	private String beginDateTime = "";
	private String endDateTime = "";

	/**
	 * A flag held as text, not a boolean; tests must compare strings, and the empty default
	 * matches no non-empty flag value.
	 */
	private String isFull = "";

	private String campActivityID = "";

	private String activityName = "";
	private String activityMainUrl = "";
	private String type = "";// 活动类型

	private String activityPlace = "";
	private String endEnter = "";

	public String getActivityPlace() {
		return activityPlace;
	}

	public void setActivityPlace(String activityPlace) {
		this.activityPlace = activityPlace;
	}

	public String getEndEnter() {
		return endEnter;
	}

	public void setEndEnter(String endEnter) {
		this.endEnter = endEnter;
	}

	private String activityDetail = "";
	private String enterCharge = "";

	private String campClassID = "";// 报名所选班级id

	public String getCampEnterID() {
		return campEnterID;
	}

	public void setCampEnterID(String campEnterID) {
		this.campEnterID = campEnterID;
	}

	public String getEnterDateTime() {
		return enterDateTime;
	}

	public void setEnterDateTime(String enterDateTime) {
		this.enterDateTime = enterDateTime;
	}

	public String getEnterMoney() {
		return enterMoney;
	}

	public void setEnterMoney(String enterMoney) {
		this.enterMoney = enterMoney;
	}

	public String getCampScheduleID() {
		return campScheduleID;
	}

	public void setCampScheduleID(String campScheduleID) {
		this.campScheduleID = campScheduleID;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getBeginDateTime() {
		return beginDateTime;
	}

	public void setBeginDateTime(String beginDateTime) {
		this.beginDateTime = beginDateTime;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getIsFull() {
		return isFull;
	}

	/**
	 * Stores the value as given; nothing normalises case or spacing.
	 */
	public void setIsFull(String isFull) {
		this.isFull = isFull;
	}

	public String getActivityDetail() {
		return activityDetail;
	}

	public void setActivityDetail(String activityDetail) {
		this.activityDetail = activityDetail;
	}

	public String getEnterCharge() {
		return enterCharge;
	}

	public void setEnterCharge(String enterCharge) {
		this.enterCharge = enterCharge;
	}

	public String getType() {
		return type;
	}

	/**
	 * Overwrites the activity type string; null is accepted and replaces the empty default.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getCampActivityID() {
		return campActivityID;
	}

	public void setCampActivityID(String campActivityID) {
		this.campActivityID = campActivityID;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getActivityMainUrl() {
		return activityMainUrl;
	}

	/**
	 * Stores the main URL text unchanged; nothing here checks its form.
	 */
	public void setActivityMainUrl(String activityMainUrl) {
		this.activityMainUrl = activityMainUrl;
	}

}

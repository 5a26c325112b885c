/*
 * Base response type whose status and descriptive string fields are inherited by the other
 * response classes in this package. Every field starts as an empty string, so each getter returns
 * a non-null value until a setter stores null.
 */
package com.app.json;

public class DefaultJson {

	private String status = "";
	private String scode = "";
	private String stext = "";
	private String ver = "";
	private String builded = "";
	private String desc = "";
	private String name = "";
	private String schoolClassID="";
	/**
	 * Unlike the other fields, this name starts with a capital letter, and its setter assigns it
	 * without a this prefix.
	 */
	private String StudentInfoID="";

	/**
	 * Success needs an exact, case-sensitive match of status against "true", so an empty status or
	 * "TRUE" gives false. A null status throws NullPointerException here.
	 */
	public boolean isSuccess() {
		return status.equals("true");
	}

	public String getStudentInfoID() {
		return StudentInfoID;
	}

	public void setStudentInfoID(String studentInfoID) {
		StudentInfoID = studentInfoID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getScode() {
		return scode;
	}

	public void setScode(String scode) {
		this.scode = scode;
	}

	public String getStext() {
		return stext;
	}

	public void setStext(String stext) {
		this.stext = stext;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getBuilded() {
		return builded;
	}

	public void setBuilded(String builded) {
		this.builded = builded;
	}

	public String getSchoolClassID() {
		return schoolClassID;
	}

	public void setSchoolClassID(String schoolClassID) {
		this.schoolClassID = schoolClassID;
	}

}

/*
 * Holds the four string values of an add-account request (physics name, city name, user number and
 * uid) as a mutable bean with paired getters and setters and no checks on any value.
 */
package com.app.bean.fee.request;

public class FreeRequestAddAccount  {
	private String physicsName; 
	private String cityName;
	private String userNumber;
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPhysicsName() {
		return physicsName;
	}

	public void setPhysicsName(String physicsName) {
		this.physicsName = physicsName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}
}

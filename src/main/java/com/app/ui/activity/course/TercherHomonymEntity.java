/*
 * Serializable record for a teacher entry that is passed between screens in intent extras: account
 * id, department name, school teacher id and name.
 */
package com.app.ui.activity.course;

import java.io.Serializable;

public class TercherHomonymEntity implements Serializable {
	/**
	 * The fixed version id keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String accountInfoID;
	
	private String departMentName;

	public String getSchoolTeacherID() {
		return schoolTeacherID;
	}

	public void setSchoolTeacherID(String schoolTeacherID) {
		this.schoolTeacherID = schoolTeacherID;
	}

	private String schoolTeacherID;

	private String name;

	/**
	 * The accessor names end in DI while the field ends in ID; both refer to the same value.
	 */
	public String getAccountInfoDI() {
		return accountInfoID;
	}

	public void setAccountInfoDI(String accountInfoDI) {
		this.accountInfoID = accountInfoDI;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDepartMentName() {
		return departMentName;
	}

	public void setDepartMentName(String departMentName) {
		this.departMentName = departMentName;
	}
}

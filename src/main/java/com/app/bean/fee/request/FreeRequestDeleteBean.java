/*
 * Extends BaseDeleteModel with one livePayAccountID string, read and written through a plain
 * getter and setter.
 */
package com.app.bean.fee.request;

import com.app.bean.BaseDeleteModel;

public class FreeRequestDeleteBean extends BaseDeleteModel {
	private String livePayAccountID;

	public String getLivePayAccountID() {
		return livePayAccountID;
	}

	public void setLivePayAccountID(String livePayAccountID) {
		this.livePayAccountID = livePayAccountID;
	}
	

}

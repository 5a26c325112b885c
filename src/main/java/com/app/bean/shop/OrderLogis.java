/*
 * Holds one status entry of an order's progress: a status ID, a name, a progress value and its
 * text, a time text, an explanation and a remark. OrderListBean keeps a list of these, and all
 * seven fields are Strings passed through unchanged.
 */
package com.app.bean.shop;

public class OrderLogis {
	private String OrderStatusID;
	private String DefinedStatusName;
	/**
	 * StatusProgress and StatusProgressText are independent; the class does not derive one from
	 * the other, and the time is kept only as text with no parsed value.
	 */
	private String StatusProgress;
	private String StatusProgressText;
	private String StatusDateTimeText;
	private String StatusExplain;
	private String RemarkInfo;

	public String getOrderStatusID() {
		return OrderStatusID;
	}

	public void setOrderStatusID(String orderStatusID) {
		OrderStatusID = orderStatusID;
	}

	public String getDefinedStatusName() {
		return DefinedStatusName;
	}

	public void setDefinedStatusName(String definedStatusName) {
		DefinedStatusName = definedStatusName;
	}

	public String getStatusProgress() {
		return StatusProgress;
	}

	public void setStatusProgress(String statusProgress) {
		StatusProgress = statusProgress;
	}

	public String getStatusProgressText() {
		return StatusProgressText;
	}

	public void setStatusProgressText(String statusProgressText) {
		StatusProgressText = statusProgressText;
	}

	public String getStatusDateTimeText() {
		return StatusDateTimeText;
	}

	public void setStatusDateTimeText(String statusDateTimeText) {
		StatusDateTimeText = statusDateTimeText;
	}

	public String getStatusExplain() {
		return StatusExplain;
	}

	public void setStatusExplain(String statusExplain) {
		StatusExplain = statusExplain;
	}

	public String getRemarkInfo() {
		return RemarkInfo;
	}

	public void setRemarkInfo(String remarkInfo) {
		RemarkInfo = remarkInfo;
	}
}

/*
 * Holds order figures per status (total, not paid, paid, waiting pick, waiting review, finished,
 * returned and canceled) as serializable strings that default to empty.
 */
package com.app.entity;

import java.io.Serializable;

public class OrderSummaryEntity implements Serializable {
	/**
	 * Nothing here ties Total to the other fields, so the per-status values need not add up to it.
	 */
	private String Total = "";
	private String NotPaid = "";
	private String Paid = "";
	private String WaitingPick = "";
	private String WaitingReview = "";
	private String Finished = "";
	private String Returned = "";
	private String Canceled = "";

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	public String getNotPaid() {
		return NotPaid;
	}

	public void setNotPaid(String notPaid) {
		NotPaid = notPaid;
	}

	public String getPaid() {
		return Paid;
	}

	public void setPaid(String paid) {
		Paid = paid;
	}

	public String getWaitingPick() {
		return WaitingPick;
	}

	public void setWaitingPick(String waitingPick) {
		WaitingPick = waitingPick;
	}

	public String getWaitingReview() {
		return WaitingReview;
	}

	public void setWaitingReview(String waitingReview) {
		WaitingReview = waitingReview;
	}

	public String getFinished() {
		return Finished;
	}

	public void setFinished(String finished) {
		Finished = finished;
	}

	public String getReturned() {
		return Returned;
	}

	public void setReturned(String returned) {
		Returned = returned;
	}

	public String getCanceled() {
		return Canceled;
	}

	/**
	 * Setters take any string, including null, which replaces the empty default.
	 */
	public void setCanceled(String canceled) {
		Canceled = canceled;
	}

}

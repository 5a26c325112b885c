/*
 * Holds order counts per status next to a Total; each int starts at 0 and is set independently.
 */
package com.app.bean.shop;

public class OrderSummary {
	/**
	 * Total is only what its setter was given: it is not summed from NotPaid, Paid, Finished and
	 * the others, so callers should not assume the parts add up to it.
	 */
	private int Total;
	private int NotPaid;
	private int Paid;
	private int Finished;
	private int WaitingReview;
	private int Returned;
	private int Canceled;
	private int WaitingPick;

	public int getWaitingPick() {
		return WaitingPick;
	}

	public void setWaitingPick(int waitingPick) {
		WaitingPick = waitingPick;
	}

	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

	public int getNotPaid() {
		return NotPaid;
	}

	public void setNotPaid(int notPaid) {
		NotPaid = notPaid;
	}

	public int getPaid() {
		return Paid;
	}

	public void setPaid(int paid) {
		Paid = paid;
	}

	public int getFinished() {
		return Finished;
	}

	public void setFinished(int finished) {
		Finished = finished;
	}

	public int getWaitingReview() {
		return WaitingReview;
	}

	public void setWaitingReview(int waitingReview) {
		WaitingReview = waitingReview;
	}

	public int getReturned() {
		return Returned;
	}

	public void setReturned(int returned) {
		Returned = returned;
	}

	public int getCanceled() {
		return Canceled;
	}

	public void setCanceled(int canceled) {
		Canceled = canceled;
	}
}

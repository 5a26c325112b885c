/*
 * Order counts by status for a user (not paid, paid, waiting to receive, finished, returned,
 * canceled) plus a total, each an int with plain accessors.
 */
package com.app.bean.user;

/**
 * 用户订单概况实体类
 */
public class UserOrderSummary {

    private int NotPaid;
    private int Paid;
    private int WaitingReceive;
    private int Finished;
    private int Returned;
    private int Canceled;
    /**
     * Total is stored, not computed: nothing here keeps it equal to the sum of the six status
     * counts, and every count is 0 until set.
     */
    private int Total;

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

    public int getWaitingReceive() {
        return WaitingReceive;
    }

    public void setWaitingReceive(int waitingReceive) {
        WaitingReceive = waitingReceive;
    }

    public int getFinished() {
        return Finished;
    }

    public void setFinished(int finished) {
        Finished = finished;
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

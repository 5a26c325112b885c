package com.app.bean.work;

import java.util.List;

/**
 * 工资条: one month's pay slip (a group of the list) with its items (the group's rows).
 */
public class SalaryBean {
    private String salaryMonth;
    /**
     * The total is kept as text. It is not summed from salaryDetail, so the two can disagree.
     */
    private String totalMoney;
    /**
     * Null when the slip has no rows, so code that counts a group's children must treat null as
     * zero.
     */
    private List<SalaryItem> salaryDetail;

    public String getSalaryMonth() {
        return salaryMonth;
    }

    public void setSalaryMonth(String salaryMonth) {
        this.salaryMonth = salaryMonth;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<SalaryItem> getSalaryDetail() {
        return salaryDetail;
    }

    public void setSalaryDetail(List<SalaryItem> salaryDetail) {
        this.salaryDetail = salaryDetail;
    }

    /**
     * One line of the slip: what is paid or kept back, and the amount.
     */
    public static class SalaryItem {
        private String itemName;
        private String itemMoney;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemMoney() {
            return itemMoney;
        }

        public void setItemMoney(String itemMoney) {
            this.itemMoney = itemMoney;
        }
    }
}

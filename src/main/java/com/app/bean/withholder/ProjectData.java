/*
 * Holds the receipt of a paid project for display: the name, school, full class name, document
 * number, amount and pay time. All values are strings taken as received. The amount and time are
 * not parsed here, so formatting or sorting them needs a conversion first. Being Serializable, a
 * receipt can be passed as one serialized object.
 */
package com.app.bean.withholder;

import java.io.Serializable;

/**
 * 缴费项目详情: the paid project's receipt data.
 */
public class ProjectData implements Serializable {
    private String name;
    private String schoolName;
    private String fullClassName;
    /**
     * The receipt document number, kept as text so that leading zeros are preserved.
     */
    private String schoolfeesDocnumber;
    private String payMoney;
    private String paydatetime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getFullClassName() {
        return fullClassName;
    }

    public void setFullClassName(String fullClassName) {
        this.fullClassName = fullClassName;
    }

    public String getSchoolfeesDocnumber() {
        return schoolfeesDocnumber;
    }

    public void setSchoolfeesDocnumber(String schoolfeesDocnumber) {
        this.schoolfeesDocnumber = schoolfeesDocnumber;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPaydatetime() {
        return paydatetime;
    }

    public void setPaydatetime(String paydatetime) {
        this.paydatetime = paydatetime;
    }
}

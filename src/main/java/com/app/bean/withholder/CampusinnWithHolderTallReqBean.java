/*
 * Request body for sending a bound child's body measurements, tied to the child by
 * accountBindChildID. Every measurement is text, with no unit or range check here, so whatever was
 * typed is sent.
 */
package com.app.bean.withholder;

import com.app.bean.BaseDeleteModel;

/**
 * 校缴通 提交身高三围请求: a bound child's height and chest, waist and hip sizes, with the sex as
 * shown (男/女).
 */
public class CampusinnWithHolderTallReqBean extends BaseDeleteModel {
    private String accountBindChildID;
    /**
     * Holds the display text itself rather than a code.
     */
    private String sex;
    private String hight;
    /**
     * Chest, waist and hips are each stored as text, like the height.
     */
    private String chest;
    private String waist;
    private String hips;

    public String getAccountBindChildID() {
        return accountBindChildID;
    }

    public void setAccountBindChildID(String accountBindChildID) {
        this.accountBindChildID = accountBindChildID;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHight() {
        return hight;
    }

    public void setHight(String hight) {
        this.hight = hight;
    }

    public String getChest() {
        return chest;
    }

    public void setChest(String chest) {
        this.chest = chest;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getHips() {
        return hips;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }
}

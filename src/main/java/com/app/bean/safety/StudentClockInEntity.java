/*
 * Holds one day's clock-in result as a day string and an integer status code.
 */
package com.app.bean.safety;

import java.io.Serializable;

public class StudentClockInEntity implements Serializable{

    /**
     * day : 25
     * isNormal : 0      状态
     */

    private String day;
    /**
     * Being an int, isNormal reads 0 on a new instance until it is set.
     */
    private int isNormal;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(int isNormal) {
        this.isNormal = isNormal;
    }
}

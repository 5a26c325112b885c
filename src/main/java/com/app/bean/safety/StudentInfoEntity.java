/*
 * Holds one student's clock-in record: ID, name, clock-in time, in-or-out status text and an
 * integer status code.
 */
package com.app.bean.safety;

import java.io.Serializable;

public class StudentInfoEntity implements Serializable{
    private String studentInfoID; // 学生ID
    private String name;          // 姓名
    /**
     * Stored as text in the noted HH:mm:ss pattern, e.g. "07:45:00", with no date part, so entries
     * from different days cannot be ordered by this field alone.
     */
    private String clockInTime;   // HH:mm:ss
    private String clockInTypeText; //进出校状态
    /**
     * Defaults to 0, which the code list reads as normal, for any instance whose status was never
     * set.
     */
    private int isNormal;         //(0:状态正常、1：补打卡、2：异常)

    public String getStudentInfoID() {
        return studentInfoID;
    }

    public void setStudentInfoID(String studentInfoID) {
        this.studentInfoID = studentInfoID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    public void setClockInTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    public String getClockInTypeText() {
        return clockInTypeText;
    }

    public void setClockInTypeText(String clockInTypeText) {
        this.clockInTypeText = clockInTypeText;
    }

    public int getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(int isNormal) {
        this.isNormal = isNormal;
    }
}

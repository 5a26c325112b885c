/*
 * Holds one safety-pledge entry with its ID, title and two integer codes for signing state and for
 * whether a signature is needed.
 */
package com.app.bean.safety;

import java.io.Serializable;

public class SchoolSecurityEntity implements Serializable{
    /**
     * Both codes are ints that default to 0, so an entry built without setting them reads as all
     * signed and no signature needed, per the code meanings noted beside each field.
     */
    private int isSign;              //已签名(0:全选已签名、1：部分签名、2：全部未签名)
    private String schoolSecurityID; //安全承诺书的ID
    private String securityTitle;    //安全承诺书名称
    private int isNeedSign;          //是否需要签名(0:代表无需签名、1：代表需要签名)

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getSchoolSecurityID() {
        return schoolSecurityID;
    }

    public void setSchoolSecurityID(String schoolSecurityID) {
        this.schoolSecurityID = schoolSecurityID;
    }

    public String getSecurityTitle() {
        return securityTitle;
    }

    public void setSecurityTitle(String securityTitle) {
        this.securityTitle = securityTitle;
    }

    public int getIsNeedSign() {
        return isNeedSign;
    }

    public void setIsNeedSign(int isNeedSign) {
        this.isNeedSign = isNeedSign;
    }
}

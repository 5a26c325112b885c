/*
 * Carries one security item's ID and title plus two sign flags. The strings start empty and the
 * flags start false, so an unset instance yields "" and false rather than null.
 */
package com.app.bean;

public class OrderSing {

    private String schoolSecurityID ="" ;
    private String securityTitle ="";
    private boolean isNeedSign=false;
    private boolean isSign=false;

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

    public boolean isNeedSign() {
        return isNeedSign;
    }

    public void setNeedSign(boolean needSign) {
        // setNeedSign writes isNeedSign, and setSign writes isSign; the is-prefixed fields pair
        // with the isNeedSign() and isSign() getters.
        isNeedSign = needSign;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}

/*
 * Extends BaseEntity with a security item's ID, title, content, sign marker and sign URL, all
 * strings with get/set pairs.
 */
package com.app.bean;

public class SchoolSecurityEntity extends BaseEntity {

    /**
     * These fields have package access, so other classes in com.app.bean can read or change them
     * without going through the setters.
     */
    String schoolSecurityID;
    String securityTitle;
    String securityContent;

     /**
      * The sign marker here is a String, not a boolean as in OrderSing, so any test on it is a
      * string comparison.
      */
     String isSign;
     String signUrl;



     public String getIsSign() {
        return isSign;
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

    public String getSecurityContent() {
        return securityContent;
    }

    public void setSecurityContent(String securityContent) {
        this.securityContent = securityContent;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}

/*
 * Holds one sign-in record as four Strings, with BaseEntity as its parent: the sign time, a
 * security record ID, a title and status text.
 */
package com.app.bean;

public class CheckRecordEntity extends BaseEntity {
    /**
     * Kept as text exactly as received, with no date parsing or format check here.
     */
    private String signDateTime;
    private String schoolSecruityID;
    private String securityTitle;
    /**
     * Display text only; no status code sits beside it in this class.
     */
    private String signStatusText;

    public String getSignDateTime() {
        return signDateTime;
    }

    public String getSchoolSecruityID() {
        return schoolSecruityID;
    }

    public void setSchoolSecruityID(String schoolSecruityID) {
        this.schoolSecruityID = schoolSecruityID;
    }

    public void setSignDateTime(String signDateTime) {
        this.signDateTime = signDateTime;
    }


    public String getSecurityTitle() {
        return securityTitle;
    }

    public void setSecurityTitle(String securityTitle) {
        this.securityTitle = securityTitle;
    }

    public String getSignStatusText() {
        return signStatusText;
    }

    public void setSignStatusText(String signStatusText) {
        this.signStatusText = signStatusText;
    }
}

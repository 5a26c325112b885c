/*
 * Serializable record of one sign-status row: a security title, class name, name, status text,
 * mobile number and two counts. All are strings with plain get/set pairs and no checks.
 */
package com.app.bean;

import java.io.Serializable;

public class SignPlanEntity  implements Serializable {

    private String securityTitle;
    private String fullClassName;
    private String name;
    /**
     * The status already arrives as text; no code here maps it from or to a flag.
     */
    private String signStatusText;
    private String mobile;
    /**
     * Both counts are Strings, so they must be parsed before they are added: concatenating "12"
     * and "3" gives "123", not 15.
     */
    private String signNumber;
    private String noSignNumber;

    public String getSecurityTitle() {
        return securityTitle;
    }

    public void setSecurityTitle(String securityTitle) {
        this.securityTitle = securityTitle;
    }

    public String getFullClassName() {
        return fullClassName;
    }

    public void setFullClassName(String fullClassName) {
        this.fullClassName = fullClassName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignStatusText() {
        return signStatusText;
    }

    public void setSignStatusText(String signStatusText) {
        this.signStatusText = signStatusText;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public String getNoSignNumber() {
        return noSignNumber;
    }

    public void setNoSignNumber(String noSignNumber) {
        this.noSignNumber = noSignNumber;
    }
}

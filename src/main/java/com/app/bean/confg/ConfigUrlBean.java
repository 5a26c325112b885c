/*
 * Holds five configurable link strings (app download, register statement, school-pay statement,
 * about-us and help centre) with plain accessors. Each starts as null and is returned exactly as
 * set. Nothing here checks that a value is a well-formed URL, so callers that open one must handle
 * empty or malformed text.
 */
package com.app.bean.confg;

public class ConfigUrlBean {

    private String AppDownloadEntry;

    private String RegisterStatement;

    private String SchoolpayStatement;

    private String AboutUs;

    private String HelpCenter;

    public String getAppDownloadEntry() {
        return AppDownloadEntry;
    }

    public void setAppDownloadEntry(String appDownloadEntry) {
        AppDownloadEntry = appDownloadEntry;
    }

    public String getRegisterStatement() {
        return RegisterStatement;
    }

    public void setRegisterStatement(String registerStatement) {
        RegisterStatement = registerStatement;
    }

    public String getSchoolpayStatement() {
        return SchoolpayStatement;
    }

    public void setSchoolpayStatement(String schoolpayStatement) {
        SchoolpayStatement = schoolpayStatement;
    }

    public String getAboutUs() {
        return AboutUs;
    }

    public void setAboutUs(String aboutUs) {
        AboutUs = aboutUs;
    }

    public String getHelpCenter() {
        return HelpCenter;
    }

    public void setHelpCenter(String helpCenter) {
        HelpCenter = helpCenter;
    }
}

/*
 * Holds two configurable text values, a mobile-charging notice and a share-with-friends message,
 * as plain strings with no defaults.
 */
package com.app.bean.confg;

public class ConfigTextBean {
    private String MobileChargingNotice;

    private String ShareFriendWord;

    public String getMobileChargingNotice() {
        return MobileChargingNotice;
    }

    public void setMobileChargingNotice(String mobileChargingNotice) {
        MobileChargingNotice = mobileChargingNotice;
    }

    public String getShareFriendWord() {
        return ShareFriendWord;
    }

    public void setShareFriendWord(String shareFriendWord) {
        ShareFriendWord = shareFriendWord;
    }
}

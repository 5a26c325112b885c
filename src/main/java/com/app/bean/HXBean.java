package com.app.bean;

/**
 * A chat friend of the user: the account (its id is the chat user name), photo, class and nickname.
 */
public class HXBean {
    /**
     * Gson matches these fields by name, so the capitalised names follow the server's keys.
     * Renaming one breaks parsing.
     */
    private String AccountInfoID;
    private String PhotoUrl;
    private String SchoolClassID;
    /**
     * NickName and PhotoUrl are text as sent and may be null.
     */
    private String NickName;

    public String getAccountInfoID() {
        return AccountInfoID;
    }

    public void setAccountInfoID(String accountInfoID) {
        AccountInfoID = accountInfoID;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getSchoolClassID() {
        return SchoolClassID;
    }

    public void setSchoolClassID(String schoolClassID) {
        SchoolClassID = schoolClassID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
}

package com.app.bean;

import java.io.Serializable;

/**
 * The frame of every answer of the app's servers: {"status":true,"scode":"...","stext":"..."}.
 * status tells success, stext is the message meant for the user.
 */
public class BaseBean implements Serializable {
    /**
     * A boolean left out of the answer stays false, so a missing status reads as failure.
     */
    private boolean status;
    private String scode;
    /**
     * stext may be null when the server sends no message.
     */
    private String stext;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getStext() {
        return stext;
    }

    public void setStext(String stext) {
        this.stext = stext;
    }
}

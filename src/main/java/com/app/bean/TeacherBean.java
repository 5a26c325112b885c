package com.app.bean;

import java.io.Serializable;

/**
 * A teacher of the address book: name and phone.
 */
public class TeacherBean implements Serializable {
    private String name;
    /**
     * mobile is kept as text, so leading zeros and a plus sign survive.
     */
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

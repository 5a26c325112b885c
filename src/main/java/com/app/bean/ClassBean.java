/*
 * Holds a class's campClassID and className as Strings, with DefaultJson as its parent; both stay
 * null until set.
 */
package com.app.bean;

import com.app.json.DefaultJson;

public class ClassBean extends DefaultJson {

    private String campClassID;
    private String className;

    public String getCampClassID() {
        return campClassID;
    }

    public void setCampClassID(String campClassID) {
        this.campClassID = campClassID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}

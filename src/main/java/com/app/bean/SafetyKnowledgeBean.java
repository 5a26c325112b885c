/*
 * Extends DefaultJson with one SafetyKnowledgeEntity payload, reachable through getData and
 * setData and null until set.
 */
package com.app.bean;

import com.app.json.DefaultJson;

public class SafetyKnowledgeBean extends DefaultJson {

    private SafetyKnowledgeEntity data;

    public SafetyKnowledgeEntity getData() {
        return data;
    }

    public void setData(SafetyKnowledgeEntity data) {
        this.data = data;
    }


}

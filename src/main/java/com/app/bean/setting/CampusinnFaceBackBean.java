/*
 * Request body for user feedback. The three texts are sent as set, with no length or format check
 * here.
 */
package com.app.bean.setting;

import com.app.bean.BaseDeleteModel;

/**
 * 意见反馈请求: category, text and an optional contact (mail or phone).
 */
public class CampusinnFaceBackBean extends BaseDeleteModel {
    private String category;
    private String content;
    /**
     * Optional, so it may stay null. Nothing checks whether it holds a mail address or a phone
     * number.
     */
    private String contact;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}

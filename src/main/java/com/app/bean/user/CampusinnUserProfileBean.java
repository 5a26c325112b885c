/*
 * Serializable user profile that groups a uid, base user data, an order summary and a prompt flag,
 * read and written through plain accessors.
 */
package com.app.bean.user;

import java.io.Serializable;

/**
 * 用户信息实体类
 */
public class CampusinnUserProfileBean implements Serializable {

    private String uid;
    private UserBaseInfo BaseInfo;
    /**
     * Declared as UserBaseInfo, the same type as BaseInfo. UserBaseInfo implements Serializable,
     * so both nested fields can be serialized with this object.
     */
    private UserBaseInfo UserOrderSummary;
    private boolean isPromptBindChild;

    public boolean getIsPromptBindChild() {
        return isPromptBindChild;
    }

    public void setIsPromptBindChild(boolean isPromptBindChild) {
        this.isPromptBindChild = isPromptBindChild;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public UserBaseInfo getBaseInfo() {
        return BaseInfo;
    }

    public void setBaseInfo(UserBaseInfo baseInfo) {
        BaseInfo = baseInfo;
    }

    public UserBaseInfo getUserOrderSummary() {
        return UserOrderSummary;
    }

    public void setUserOrderSummary(UserBaseInfo userOrderSummary) {
        UserOrderSummary = userOrderSummary;
    }
}

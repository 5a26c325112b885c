/*
 * Holds one status string with a plain getter and setter.
 */
package com.app.bean.user;

/**
 * 用户添加状态实体类
 */

public class UserAddStateBean {
    private String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}

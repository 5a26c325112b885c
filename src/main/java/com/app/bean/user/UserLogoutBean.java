package com.app.bean.user;

/**
 * 退出登录请求: only the uid.
 */
public class UserLogoutBean extends UserBaseBean {
}

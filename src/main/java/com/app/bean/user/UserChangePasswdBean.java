package com.app.bean.user;

/**
 * 修改密码请求: the same body as the forgotten-password reset (mobile, mcode, newPassword).
 */
public class UserChangePasswdBean extends UserForgetRequestBean {
}

/*
 * Models the Status, Code and Message of a server JSON reply and classifies it for shared request
 * checks.
 */
package com.lzy.okhttputils.json;

/**
 * 描述：对接服务器返回的默认json格式, 用于http请求的统一解析检测
 */
public class DefaultJson {
    /**
     * json格式：
     * {
     * "Status" : "true",
     * "Code" : "",
     * "Message" : "",
     * ...
     * }
     */

    private String Status = "";
    private String Code = "";
    private String Message = "";

    public boolean isSuccess() {
        // Exact, case-sensitive match: "True" or "1" counts as failure.
        return Status.equals("true");
    }

    public boolean isLogout() {
        // -201/-202 登录过期
        return !isSuccess() && (Code.equals("-201") || Code.equals("-202"));
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }


}

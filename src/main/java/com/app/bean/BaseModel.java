package com.app.bean;

/**
 * A server answer whose payload sits under "data", parsed by Gson into T
 * (one bean, or a List of beans). The launch answer also names the user and school it was made for.
 */
public class BaseModel<T> extends BaseBean {
    /**
     * Gson fills T only when given the full parameterised type, and data stays null when the
     * answer has no "data".
     */
    private T data;
    /**
     * uid and schoolID stay null in any answer but the launch one.
     */
    private String uid;
    private String schoolID;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }
}

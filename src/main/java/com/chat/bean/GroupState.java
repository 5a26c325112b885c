/*
 * Holds the server's group-state reply: a list of entries, each with one isgag string, read and
 * written through plain getters and setters.
 */
package com.chat.bean;

import java.util.List;

/**
 * getGroupData 的返回: data[0].isgag 为 "0" 时群未禁言
 */
public class GroupState {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String isgag;

        public String getIsgag() {
            return isgag;
        }

        public void setIsgag(String isgag) {
            this.isgag = isgag;
        }
    }
}

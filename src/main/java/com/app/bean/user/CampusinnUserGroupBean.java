package com.app.bean.user;

import com.app.bean.advert.AdvertListBean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of entries of the "my" page; each group is drawn as one block of rows.
 */
public class CampusinnUserGroupBean implements Serializable {
    /**
     * The list's concrete class and AdvertListBean must both be serializable for this object to
     * write out.
     */
    private List<AdvertListBean> detail;

    public List<AdvertListBean> getDetail() {
        return detail;
    }

    public void setDetail(List<AdvertListBean> detail) {
        this.detail = detail;
    }
}

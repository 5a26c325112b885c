/*
 * Serializable holder for one syncBean, two single AdvertListBean entries and five lists of them,
 * with plain get/set pairs and no logic. Every field starts null, and the getters return the
 * stored objects themselves, so changes to a returned list show up here.
 */
package com.app.bean;

import com.app.bean.advert.AdvertListBean;

import java.io.Serializable;
import java.util.List;

public class StudyBean implements Serializable {
    /**
     * LiveBean holds the same syncBean type under the same name.
     */
    private syncBean syncFunction;
    /**
     * indexAd and indexFunction match LiveBean's fields of the same names and types.
     */
    private List<AdvertListBean> indexAd;
    private List<AdvertListBean> indexFunction;
    /**
     * Unlike the list fields, middleAd and bottomAd each hold a single entry.
     */
    private AdvertListBean middleAd;
    private List<AdvertListBean> bookFunction;
    private List<AdvertListBean> informFunction;
    /**
     * bottomAd lacks private, so other classes in com.app.bean can set it directly without calling
     * setBottomAd.
     */
    AdvertListBean bottomAd;
    private List<AdvertListBean> headlineFunction;

    public syncBean getSyncFunction() {
        return syncFunction;
    }

    public void setSyncFunction(syncBean syncFunction) {
        this.syncFunction = syncFunction;
    }

    public List<AdvertListBean>  getIndexAd() {
        return indexAd;
    }

    public void setIndexAd(List<AdvertListBean>  indexAd) {
        this.indexAd = indexAd;
    }

    public List<AdvertListBean>  getIndexFunction() {
        return indexFunction;
    }

    public void setIndexFunction(List<AdvertListBean>  indexFunction) {
        this.indexFunction = indexFunction;
    }

    public AdvertListBean getMiddleAd() {
        return middleAd;
    }

    public void setMiddleAd(AdvertListBean middleAd) {
        this.middleAd = middleAd;
    }

    public List<AdvertListBean>  getBookFunction() {
        return bookFunction;
    }

    public void setBookFunction(List<AdvertListBean>  bookFunction) {
        this.bookFunction = bookFunction;
    }

    public List<AdvertListBean>  getInformFunction() {
        return informFunction;
    }

    public void setInformFunction(List<AdvertListBean>  informFunction) {
        this.informFunction = informFunction;
    }

    public AdvertListBean getBottomAd() {
        return bottomAd;
    }

    public void setBottomAd(AdvertListBean bottomAd) {
        this.bottomAd = bottomAd;
    }

    public List<AdvertListBean>  getHeadlineFunction() {
        return headlineFunction;
    }

    public void setHeadlineFunction(List<AdvertListBean>  headlineFunction) {
        this.headlineFunction = headlineFunction;
    }
}

/*
 * Groups one syncBean with five lists of AdvertListBean entries into one serializable holder, with
 * plain get/set pairs and no logic between them. Every field starts null and stays null until its
 * setter runs, so callers must check before iterating.
 */
package com.app.bean;

import com.app.bean.advert.AdvertListBean;

import java.io.Serializable;
import java.util.List;

public class LiveBean implements Serializable {

    /**
     * StudyBean holds the same syncBean type under the same name. Java serialization of a LiveBean
     * succeeds only if this object and each list element are serializable too.
     */
    private syncBean syncFunction;
    private List<AdvertListBean> indexAd;
    private List<AdvertListBean> indexFunction;
    private List<AdvertListBean> part1Function;
    private List<AdvertListBean> part2Function;
    private List<AdvertListBean> part3Function;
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

    /**
     * The part getters return the stored list itself, not a copy, so changes a caller makes to it
     * show up in this bean.
     */
    public List<AdvertListBean>  getPart1Function() {
        return part1Function;
    }

    public void setPart1Function(List<AdvertListBean>  part1Function) {
        this.part1Function = part1Function;
    }

    public List<AdvertListBean>  getPart2Function() {
        return part2Function;
    }

    public void setPart2Function(List<AdvertListBean>  part2Function) {
        this.part2Function = part2Function;
    }

    public List<AdvertListBean>  getPart3Function() {
        return part3Function;
    }

    public void setPart3Function(List<AdvertListBean>  part3Function) {
        this.part3Function = part3Function;
    }
}

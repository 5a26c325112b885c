/*
 * Carries one hot search keyword with an integer sort number; the number is only stored here, and
 * any ordering by it is left to the caller.
 */
package com.app.bean.search;

/**
 * @Description:搜索热门实体Bean
 */
public class SearchHotBean {
    private String HotspotKeyword;//热门搜索词
    private int SortNumber;//排序号
    public String getHotspotKeyword() {
        return HotspotKeyword;
    }
    public void setHotspotKeyword(String hotspotKeyword) {
        HotspotKeyword = hotspotKeyword;
    }

    public int getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(int sortNumber) {
        SortNumber = sortNumber;
    }


}

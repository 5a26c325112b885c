/*
 * Carries one search-history entry, a keyword and its date, both kept as plain strings.
 */
package com.app.bean.search;

/**
 * @Description:搜索历史实体Bean
 */
public class SearchHisBean {
    /**
     * The fields start with a capital letter, so the lower-case setter parameters do not shadow
     * them and the setters assign without a this prefix.
     */
    private String SearchKeyword;//搜索历史搜索词
    private String SearchDateTime;//(日期)
    public String getSearchKeyword() {
        return SearchKeyword;
    }
    public void setSearchKeyword(String searchKeyword) {
        SearchKeyword = searchKeyword;
    }

    public String getSearchDateTime() {
        return SearchDateTime;
    }

    public void setSearchDateTime(String searchDateTime) {
        SearchDateTime = searchDateTime;
    }


}

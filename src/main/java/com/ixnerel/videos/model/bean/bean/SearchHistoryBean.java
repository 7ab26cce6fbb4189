package com.ixnerel.videos.model.bean.bean;

/**
 * A saved search word and how often it was searched.
 */
public class SearchHistoryBean {
    private String searchContent;
    private int searchCount;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }
}

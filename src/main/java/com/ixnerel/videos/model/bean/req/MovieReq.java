/*
 * Paging pair of ints, both 0 until set; the follow presenter builds the same startPage and
 * pageSize keys by hand as JSON.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body asking for one page of movies.
 */
public class MovieReq {

    private int pageSize;
    private int startPage;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }
}

package com.ixnerel.videos.model.bean.bean;

/**
 * Paging state of a list: the page to request next (counted from 1) and the page size.
 */
public class PageInfoBean {

    private static final int FIRST_PAGE = 1;
    private static final int DEFAULT_PAGE_SIZE = 10;

    private int page = FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }

    public void nextPage() {
        page++;
    }

    /**
     * Back to the first page; the page size is kept.
     */
    public void reset() {
        page = FIRST_PAGE;
    }
}

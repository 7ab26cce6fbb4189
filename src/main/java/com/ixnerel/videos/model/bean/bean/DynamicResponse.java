/*
 * Holds one page of feed entries together with the total page count. Both are set through plain
 * setters that do no checks, and each field stays at its default (0 or null) until it is set.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * One page of the square feed.
 */
public class DynamicResponse {

    private int totalPage;
    /**
     * Stored by reference as passed and null until set, so a reader must handle null as well as an
     * empty list.
     */
    private List<DynamicBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DynamicBean> getList() {
        return list;
    }

    public void setList(List<DynamicBean> list) {
        this.list = list;
    }
}

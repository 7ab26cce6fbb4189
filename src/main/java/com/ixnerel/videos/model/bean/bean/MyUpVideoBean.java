/*
 * Wraps one page of uploaded videos with the total page count, so a caller can tell whether more
 * pages remain.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * One page of the videos the user has uploaded.
 */
public class MyUpVideoBean {
    /**
     * Stored by reference as given, and null until set.
     */
    private List<UpVideoBean> list;
    private int totalPage;

    public List<UpVideoBean> getList() {
        return list;
    }

    public void setList(List<UpVideoBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

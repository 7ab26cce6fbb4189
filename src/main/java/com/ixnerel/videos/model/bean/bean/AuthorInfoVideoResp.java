/*
 * Holder for one page of results: the page count and that page's videos.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * One page of a creator's videos.
 */
public class AuthorInfoVideoResp {

    private int totalPage;
    /**
     * Null until set, which is distinct from an empty list.
     */
    private List<AuthorInfoVideoBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<AuthorInfoVideoBean> getList() {
        return list;
    }

    public void setList(List<AuthorInfoVideoBean> list) {
        this.list = list;
    }
}

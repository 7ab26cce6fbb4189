package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * One page of the movies of a VIP movie category.
 */
public class VipMovieBean {
    private List<MovieBeanDTO> list;
    private int totalPage;

    public List<MovieBeanDTO> getList() {
        return list;
    }

    public void setList(List<MovieBeanDTO> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

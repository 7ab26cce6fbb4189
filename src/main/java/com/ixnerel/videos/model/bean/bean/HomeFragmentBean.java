/*
 * Holds a main list and a hot list of MovieBeanDTO plus a long total, each through plain
 * accessors.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class HomeFragmentBean {
    /**
     * Both lists are null until set, so a caller iterating them must check for null first.
     */
    private List<MovieBeanDTO> list;    // 列表返回集合
    private List<MovieBeanDTO> hotList;  //热点图集合
    private long totalPage ; //总条数

    public List<MovieBeanDTO> getList() {
        return list;
    }

    public void setList(List<MovieBeanDTO> list) {
        this.list = list;
    }

    public List<MovieBeanDTO> getHotList() {
        return hotList;
    }

    public void setHotList(List<MovieBeanDTO> hotList) {
        this.hotList = hotList;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }
}

/*
 * Holds one page of episodes for a series: the list of MovieBeanDTO entries plus an episode
 * number, paging values and an episode count.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class SequelVideoBean {
    /**
     * Entries for the current page; the field stays null until set.
     */
    private List<MovieBeanDTO> teleplayVideosList;

    private int teleplayNumber;

    /**
     * Total page count as a long while presentPage is an int, so comparing them widens presentPage
     * to long and needs no cast.
     */
    private long totalPage;

    private int presentPage;

    private int teleplayCount;

    public List<MovieBeanDTO> getTeleplayVideosList() {
        return teleplayVideosList;
    }

    public void setTeleplayVideosList(List<MovieBeanDTO> teleplayVideosList) {
        this.teleplayVideosList = teleplayVideosList;
    }

    public int getTeleplayNumber() {
        return teleplayNumber;
    }

    public void setTeleplayNumber(int teleplayNumber) {
        this.teleplayNumber = teleplayNumber;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public int getPresentPage() {
        return presentPage;
    }

    public void setPresentPage(int presentPage) {
        this.presentPage = presentPage;
    }

    public int getTeleplayCount() {
        return teleplayCount;
    }

    public void setTeleplayCount(int teleplayCount) {
        this.teleplayCount = teleplayCount;
    }
}

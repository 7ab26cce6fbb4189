/*
 * Pairs a user name with a prize name as two independent strings; each getter returns what its
 * setter stored, or null before that.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One recent winner shown in the scrolling winners list.
 */
public class PrizeWinnerBean {
    private String userName;
    private String prizeName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}

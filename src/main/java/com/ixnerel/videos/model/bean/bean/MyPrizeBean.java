/*
 * Describes one won prize: its level and name as text, its time as a long and its status as an
 * int.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A prize the user has won in the sign-in lucky draw.
 */
public class MyPrizeBean {
    private String prizeLevel;
    private String prizeName;
    /**
     * A long, unlike the string times of several other beans, so it can be compared directly. It
     * reads 0 when unset.
     */
    private long prizeTime;
    /**
     * The meaning of each status value is not defined here. An absent status reads 0.
     */
    private int prizeStatus;

    public String getPrizeLevel() {
        return prizeLevel;
    }

    public void setPrizeLevel(String prizeLevel) {
        this.prizeLevel = prizeLevel;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public long getPrizeTime() {
        return prizeTime;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }

    public int getPrizeStatus() {
        return prizeStatus;
    }

    public void setPrizeStatus(int prizeStatus) {
        this.prizeStatus = prizeStatus;
    }
}

/*
 * Holds the outcome of a prize draw: the index of the winning entry, and the remaining diamond
 * amount kept as a string rather than a number.
 */
package com.ixnerel.videos.model.bean.bean;

public class PrizeResultBean {
    private int winningIndex;
    private String surplusDiamonds;

    public int getWinningIndex() {
        return winningIndex;
    }

    public void setWinningIndex(int winningIndex) {
        this.winningIndex = winningIndex;
    }

    public String getSurplusDiamonds() {
        return surplusDiamonds;
    }

    public void setSurplusDiamonds(String surplusDiamonds) {
        this.surplusDiamonds = surplusDiamonds;
    }
}

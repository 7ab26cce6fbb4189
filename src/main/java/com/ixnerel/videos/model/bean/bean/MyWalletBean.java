/*
 * Holds the three fields of one wallet card: a numeric id, a goods URL and an end time.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One card in the user's wallet.
 */
public class MyWalletBean {
    /**
     * A primitive long, so an unset id reads 0, which cannot be told apart from a real id of 0.
     */
    private long id;
    private String goodsUrl;
    private String overTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }
}

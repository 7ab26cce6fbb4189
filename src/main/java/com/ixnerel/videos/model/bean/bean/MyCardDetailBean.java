/*
 * Holds the display details of one wallet card as five independent strings, each null until set.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * Details of one card the user holds in the wallet.
 */
public class MyCardDetailBean {
    private String goodsName;
    private String goodsUrl;
    /**
     * Stored as plain text, with no format check in the setter.
     */
    private String phone;
    private String createTime;
    /**
     * The end time is text, like createTime. Working out whether the card has expired means
     * parsing it and comparing it with the current time outside this class.
     */
    private String overTime;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }
}

/*
 * Holds one exchange order's display and state data. Being Serializable, the whole object can be
 * passed to another screen. Ids, prices, URLs and times are text, while the count, order type and
 * status are ints that default to 0 when absent.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * One of the user's exchange (diamond shop) orders, as listed by the order pages and passed to the
 * refund screen.
 */
public class MineExchangeOrderBean implements Serializable {
    private String id;
    private String title;
    /**
     * Held as one String field, and this class does no splitting of it.
     */
    private String goodImgList;
    private String couponPrice;
    /**
     * A primitive int, so an unset count reads 0. The setter also accepts negative values
     * unchanged.
     */
    private int nums;
    private String parameter;
    /**
     * Stored text, not computed: nothing here multiplies nums by a unit price. It can therefore
     * differ from nums unless the data source keeps the two consistent.
     */
    private String totalPrices;
    private String goodsUrl;
    private String logisticsNumber;
    /**
     * An int whose values are not defined in this class. It reads 0 when absent.
     */
    private int orderType;
    /**
     * Like orderType, an int with no values defined here. An absent status reads 0.
     */
    private int status;
    /**
     * Kept as a string rather than a numeric timestamp, so any date arithmetic or ordering by time
     * needs parsing first.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodImgList() {
        return goodImgList;
    }

    public void setGoodImgList(String goodImgList) {
        this.goodImgList = goodImgList;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getTotalPrices() {
        return totalPrices;
    }

    public void setTotalPrices(String totalPrices) {
        this.totalPrices = totalPrices;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

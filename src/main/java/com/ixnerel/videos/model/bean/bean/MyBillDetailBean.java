/*
 * Holds one bill row as display texts plus a numeric source type. Each field is set on its own,
 * with no checks.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One row of the user's diamond bill.
 */
public class MyBillDetailBean {
    private String messageTitle;
    private String messageImg;
    /**
     * The amount is text, so any sign test, sum or comparison needs parsing by the caller.
     */
    private String couponNum;
    /**
     * An int whose values are not defined here. It reads 0 when absent.
     */
    private int sourceType;
    /**
     * A time kept as a string, not a timestamp, so ordering or date arithmetic requires parsing.
     */
    private String createTime;

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageImg() {
        return messageImg;
    }

    public void setMessageImg(String messageImg) {
        this.messageImg = messageImg;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

/*
 * Holds one exchangeable goods entry as the field comments describe, with plain getters and
 * setters and no other logic. It implements Serializable with no serialVersionUID, so the runtime
 * derives one from the class shape, and adding, removing or retyping a field makes copies
 * serialized earlier unreadable.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

public class DiamondExchangeDetailBean implements Serializable {

    private int id;
    /**
     * A single String, not a list, so any splitting into separate images happens outside this
     * class.
     */
    private String goodImgList;//轮播图
    private String title;//标题
    private String couponPrice;//市场价
    private String goodsDetails;//商品详情
    private String goodsUrl;//跳转链接
    /**
     * goodsType and status are ints, so unset values read as 0; for status, 0 is a listed value
     * and means not blocked, but 0 is not one of the listed goodsType values.
     */
    private int goodsType;//1通用 是通用商品 应该  2学生友好码 需要二维码支付
    private int status;//0不屏蔽 1屏蔽
    /**
     * rawStatus is text held apart from the int status; nothing here keeps the two consistent.
     */
    private String rawStatus;
    private String createTime;
    private String updateTime;
    private String version;
    private String partion;
    private String flag;
    private String parameter;

    /**
     * The default 0 falls in the unlimited case, so a record that never received inventory reads
     * as unlimited.
     */
    private int inventory;//0 不限 就是无限 大于0  标识存在限制

    /**
     * Stored as text, so comparing it with inventory, an int, needs parsing first.
     */
    private String purchasableQuantity;
    /**
     * A long with no unit fixed here; it reads 0 when never set.
     */
    private long expirationTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodImgList() {
        return goodImgList;
    }

    public void setGoodImgList(String goodImgList) {
        this.goodImgList = goodImgList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRawStatus() {
        return rawStatus;
    }

    public void setRawStatus(String rawStatus) {
        this.rawStatus = rawStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPartion() {
        return partion;
    }

    public void setPartion(String partion) {
        this.partion = partion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPurchasableQuantity() {
        return purchasableQuantity;
    }

    public void setPurchasableQuantity(String purchasableQuantity) {
        this.purchasableQuantity = purchasableQuantity;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }
}

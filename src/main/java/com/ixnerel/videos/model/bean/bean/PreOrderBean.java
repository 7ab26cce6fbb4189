/*
 * Carries the details of one goods item about to be ordered: a purchase count, an image,
 * description and tip text, a price, a weight value, a name and an id, all as plain fields with
 * getters and setters. It implements Serializable, so the whole object can be written out as bytes
 * and read back.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

public class PreOrderBean implements Serializable {
    /**
     * Number of units to buy; the setter does no range check, so zero or negative counts are
     * stored unchanged.
     */
    private int buyCount;

    //商品图片
    private String goodsPhoto;

    //商品介绍
    private String goodsDesc;

    //商品小贴士
    private String goodsTips;

    //兑换价格
    private String price;

    //梦想体重
    private String myWeight;

    private String goodsName;

    /**
     * Item id held as a long, so an unset bean reports 0.
     */
    private long id;


    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public void setGoodsPhoto(String goodsPhoto) {
        this.goodsPhoto = goodsPhoto;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsTips() {
        return goodsTips;
    }

    public void setGoodsTips(String goodsTips) {
        this.goodsTips = goodsTips;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMyWeight() {
        return myWeight;
    }

    public void setMyWeight(String myWeight) {
        this.myWeight = myWeight;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}

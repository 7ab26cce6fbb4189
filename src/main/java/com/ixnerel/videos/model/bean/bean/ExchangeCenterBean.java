package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * Result of the exchange center request: the user's grass weight, the banner pages and the goods
 * that grass can be exchanged for.
 */
public class ExchangeCenterBean {

    /**
     * The user's grass weight in kg, as text (e.g. "12.5"); it becomes PreOrderBean's myWeight.
     */
    private String grassWeight;
    private List<BannerBean> bannerList;
    /**
     * Each goods item carries id, goodsName, goodsPhoto, goodsDesc, goodsTips and price; buyCount
     * and myWeight are filled in when an order is started.
     */
    private List<PreOrderBean> goodsList;

    public String getGrassWeight() {
        return grassWeight;
    }

    public void setGrassWeight(String grassWeight) {
        this.grassWeight = grassWeight;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<PreOrderBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PreOrderBean> goodsList) {
        this.goodsList = goodsList;
    }
}

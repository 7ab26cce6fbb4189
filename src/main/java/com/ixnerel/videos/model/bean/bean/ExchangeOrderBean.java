package com.ixnerel.videos.model.bean.bean;

//实物兑换
public class ExchangeOrderBean {

    /**
     * These fields have no accessors, so only reflection can set or read them.
     */
    private long goodsId;//商品id
    private int goodsCount;//商品数量
}

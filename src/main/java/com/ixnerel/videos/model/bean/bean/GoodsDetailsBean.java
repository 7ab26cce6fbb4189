/*
 * Holds one goods item's full details as a Serializable value so it can be handed to another
 * screen in one piece. Only the id is numeric. The name, the media and text fields and both prices
 * are strings that stay null until set.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * Details of a CYTS goods item, handed on to the buy screen.
 */
public class GoodsDetailsBean implements Serializable {

    /**
     * A primitive long, so an unset id reads 0 rather than null. A caller cannot tell this apart
     * from a real id of 0.
     */
    private long id;
    private String goodsName;
    private String goodsPhoto;
    private String goodsDesc;
    private String goodsTips;
    private String price;
    /**
     * Kept separate from price. Both are text, so choosing between them or comparing them requires
     * parsing by the caller; neither is derived from the other here.
     */
    private String vipPrice;
    private String preferentialScheme;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getPreferentialScheme() {
        return preferentialScheme;
    }

    public void setPreferentialScheme(String preferentialScheme) {
        this.preferentialScheme = preferentialScheme;
    }
}

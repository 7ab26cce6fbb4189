/*
 * Plain mutable holder for one CYTS goods entry with a getter and setter per field.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A goods item of the CYTS goods list.
 */
public class CYTSGoodsBean {

    /**
     * Held as long, so an unset id reads 0.
     */
    private long id;
    private String goodsName;
    private String goodsPhoto;
    /**
     * price and vipPrice are strings, so comparing or adding them needs parsing first; as text,
     * "10" sorts before "9".
     */
    private String price;
    private String vipPrice;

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
}

/*
 * Carries the four display texts of one exchange goods item. Each is a string that is null until
 * its own setter runs.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A goods item shown in the exchange dialog.
 */
public class GoodsBean {

    private String goodsPhoto;
    private String goodsDesc;
    private String goodsTips;
    /**
     * Held as a string, so any arithmetic on it needs parsing first. A null or malformed value
     * only causes trouble at the point where it is parsed.
     */
    private String price;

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
}

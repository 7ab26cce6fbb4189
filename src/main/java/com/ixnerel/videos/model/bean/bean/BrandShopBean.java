package com.ixnerel.videos.model.bean.bean;

/**
 * A phone model of a brand.
 */
public class BrandShopBean {

    private String phonetype;

    public String getPhonetype() {
        return phonetype;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }
}

package com.ixnerel.videos.model.bean.req;

/**
 * Request body asking for the shops selling a phone model.
 */
public class GetBrandShopReq {

    private String phonetype;

    public String getPhonetype() {
        return phonetype;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }
}

/*
 * Brand and model are two separate strings, each with a getter and setter and no checks; the shop
 * lookup request names its model field phonetype instead.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body reporting the user's phone brand and model.
 */
public class UploadPhoneModeReq {

    private String phoneBrand;
    private String phoneType;

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}

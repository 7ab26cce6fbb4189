/*
 * Plain holder of three strings, each null until set and returned exactly as stored.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * The WeChat Pay parameters of a prepared order, under WeChat's own names.
 */
public class WechatResultBean1 {
    private String appid;
    /**
     * Field and accessor names keep the underscores, so renaming them changes the property names
     * that any name-based mapping sees.
     */
    private String mch_id;
    private String nonce_str;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }
}

/*
 * Mutable holder with no logic: each field is read and written only through its own accessor pair,
 * and nothing is checked or derived.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * The WeChat Pay order the server prepared: prepay id, time stamp, sign and parameters.
 */
public class WechatResultBean {
    /**
     * Stays null until setParm is called.
     */
    private WechatResultBean1 parm;
    private String prepayid;
    /**
     * Primitive, so an unset time stamp reads as 0 rather than null.
     */
    private long timestamp;
    private String clientSign;

    public WechatResultBean1 getParm() {
        return parm;
    }

    public void setParm(WechatResultBean1 parm) {
        this.parm = parm;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getClientSign() {
        return clientSign;
    }

    public void setClientSign(String clientSign) {
        this.clientSign = clientSign;
    }
}

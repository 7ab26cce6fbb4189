/*
 * Setters only and no getters; each field stays null until set, and nothing here checks the pay
 * type or commodity values.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body creating a diamond recharge order.
 */
public class DiamondOrderReq {

    private String commodity;
    private String payType;
    private String userId;

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

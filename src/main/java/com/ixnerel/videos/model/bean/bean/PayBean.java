/*
 * Collects the fields of a payment request in mutable properties; nothing is checked or derived,
 * so a caller must set each value it needs before the bean is used.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A payment order request: what is bought, by whom, and the pay channel.
 */
public class PayBean {
    private String userId;
    private String commodity;
    /**
     * payType and orderPropType are plain strings, and no allowed values are enforced here.
     */
    private String payType;
    private String orderPropType;
    private String phone;
    /**
     * isVipPrice is an int, not a string like the other fields, so an unset bean reads 0 here
     * rather than null.
     */
    private int isVipPrice;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderPropType() {
        return orderPropType;
    }

    public void setOrderPropType(String orderPropType) {
        this.orderPropType = orderPropType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsVipPrice() {
        return isVipPrice;
    }

    public void setIsVipPrice(int isVipPrice) {
        this.isVipPrice = isVipPrice;
    }
}

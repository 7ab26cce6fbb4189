/*
 * Holds two amounts, coupon and freezeCoupon, both as strings, so any sum or comparison needs them
 * parsed to numbers first.
 */
package com.ixnerel.videos.model.bean.bean;

public class UserNoteCaseInfoBean {

    private String coupon;

    private String freezeCoupon;

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getFreezeCoupon() {
        return freezeCoupon;
    }

    public void setFreezeCoupon(String freezeCoupon) {
        this.freezeCoupon = freezeCoupon;
    }
}

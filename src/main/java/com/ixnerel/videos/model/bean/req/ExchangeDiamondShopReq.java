/*
 * Setter-only holder with the id, nums and orderType as ints and the receiver, address, phone and
 * pay password as strings; unset ints read 0 and unset strings read null.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body exchanging diamonds for goods.
 */
public class ExchangeDiamondShopReq {

    private String address;
    private int id;
    /**
     * No lower or upper bound is enforced on nums.
     */
    private int nums;
    private int orderType;
    private String payPassword;
    private String phone;
    private String receiver;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}

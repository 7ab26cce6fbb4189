/*
 * Carries a user's delivery details as plain string properties with no validation, so each getter
 * returns what was last set, or null before that.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * The delivery details the user sends for an order of goods.
 */
public class OrderGoods {
    private String userId;
    /**
     * addId and the receiver, phone and address fields are stored independently; setting one never
     * fills or clears the others.
     */
    private String addId;
    private String receiver;
    private String phone;
    private String address;
    /**
     * phoneType is a free string kept apart from phone, and nothing here checks its value.
     */
    private String phoneType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}

/*
 * Plain holder for an exchange order: every field, including price and quantity, is a String, so
 * the caller must format numeric values and nothing here checks them; an unset field stays null.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body committing an exchange order.
 */
public class CommitOrderReq {

    private String addressId;
    private String exchangeGoodsId;
    private String exchangePrice;
    private String quantity;
    private String status;
    /**
     * The field is spelled userid in lowercase, unlike userId in the other request bodies; any
     * code that matches fields by name must use this spelling.
     */
    private String userid;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getExchangeGoodsId() {
        return exchangeGoodsId;
    }

    public void setExchangeGoodsId(String exchangeGoodsId) {
        this.exchangeGoodsId = exchangeGoodsId;
    }

    public String getExchangePrice() {
        return exchangePrice;
    }

    public void setExchangePrice(String exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}

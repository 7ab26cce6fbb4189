/*
 * Holds one package offer as serializable properties with no logic; getters return exactly what
 * was set.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * One VIP (or diamond) package with its price, as offered for payment.
 */
public class VipFee implements Serializable {
    private String id;
    private String name;
    /**
     * month, price and vipAveragePrice are strings, so adding, comparing or showing them as
     * numbers needs parsing by the caller, and nothing here checks that they are numeric.
     */
    private String month;
    private String price;
    private String vipAveragePrice;
    /**
     * defaultChoose and userOwnProfit are ints that read 0 until set. With no serialVersionUID
     * declared, Java derives one from the class shape, so adding or removing a field changes it.
     */
    private int defaultChoose;
    private int userOwnProfit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVipAveragePrice() {
        return vipAveragePrice;
    }

    public void setVipAveragePrice(String vipAveragePrice) {
        this.vipAveragePrice = vipAveragePrice;
    }

    public int getDefaultChoose() {
        return defaultChoose;
    }

    public void setDefaultChoose(int defaultChoose) {
        this.defaultChoose = defaultChoose;
    }

    public int getUserOwnProfit() {
        return userOwnProfit;
    }

    public void setUserOwnProfit(int userOwnProfit) {
        this.userOwnProfit = userOwnProfit;
    }
}

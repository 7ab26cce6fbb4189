/*
 * Plain mutable holder for one recharge package; all three fields are strings, null until set.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A diamond recharge package: number of diamonds and price.
 */
public class DiamondBean {

    private String id;
    private String nums;
    /**
     * Price is text, so totals or comparisons need parsing first.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

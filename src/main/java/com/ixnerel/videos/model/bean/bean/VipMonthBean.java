/*
 * Pairs a month label with an int default-choice marker; VideoPackageBean has the same two fields
 * plus a price list.
 */
package com.ixnerel.videos.model.bean.bean;

public class VipMonthBean {
    private String month;
    private int monthDefaultChoose;//默认选择的月份的vip价格列表

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getMonthDefaultChoose() {
        return monthDefaultChoose;
    }

    public void setMonthDefaultChoose(int monthDefaultChoose) {
        this.monthDefaultChoose = monthDefaultChoose;
    }
}

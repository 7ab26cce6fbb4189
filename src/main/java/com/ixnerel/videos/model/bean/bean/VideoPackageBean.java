/*
 * Holds one month option with its list of VipFee prices and a default-choice marker; it has the
 * same month and monthDefaultChoose fields as VipMonthBean plus the list.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class VideoPackageBean {
    private List<VipFee> list;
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

    public List<VipFee> getList() {
        return list;
    }

    public void setList(List<VipFee> list) {
        this.list = list;
    }
}

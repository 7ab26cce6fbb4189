/*
 * Describes a VIP label: an id, the hot label text, a description and two colour values;
 * Serializable, so it can be written out whole.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

public class VipFlagBean implements Serializable {
    private int id;
    //vip 热标签
    private String vipHotLabel;
    //描述
    private String describe;
    //名称颜色值
    private String nameColor;
    //背景颜色
    private String backgroundColor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVipHotLabel() {
        return vipHotLabel;
    }

    public void setVipHotLabel(String vipHotLabel) {
        this.vipHotLabel = vipHotLabel;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getNameColor() {
        return nameColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}

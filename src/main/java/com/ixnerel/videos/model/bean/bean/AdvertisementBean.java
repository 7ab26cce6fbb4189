/*
 * Describes one advertisement as boxed fields added to BaseAdvertisementBean, with plain getters
 * and setters. Every field is an object type, so each one is null until its setter runs.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the class shape, and
 * changing the fields stops earlier serialized copies from being read back.
 */
public class AdvertisementBean extends BaseAdvertisementBean implements Serializable {

    /**
     * adverid and advertisId are separate Long fields; setting one never changes the other.
     */
    private Long adverid;
    private Long advertisId; //广告ID
    private String advertisName;//广告名称
    /**
     * The listed kinds are numbers but hierarchy is a String, so checks must compare it with "1"
     * or "2" as text.
     */
    private String hierarchy;//广告图级别 -- 类型（1：横屏 /小 2：竖屏/大）
    private String describe;//描述
    /**
     * linkType and advertisAcount are Integer, so unboxing either to int throws
     * NullPointerException when it was never set.
     */
    private Integer linkType;//1：站外 2：站内
    private String linkContent;//点击跳
    private String advertisUrl;//图片
    private Integer advertisAcount;//权重

    public Long getAdverid() {
        return adverid;
    }

    public void setAdverid(Long adverid) {
        this.adverid = adverid;
    }

    public Long getAdvertisId() {
        return advertisId;
    }

    public void setAdvertisId(Long advertisId) {
        this.advertisId = advertisId;
    }

    public String getAdvertisName() {
        return advertisName;
    }

    public void setAdvertisName(String advertisName) {
        this.advertisName = advertisName;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getAdvertisUrl() {
        return advertisUrl;
    }

    public void setAdvertisUrl(String advertisUrl) {
        this.advertisUrl = advertisUrl;
    }

    public Integer getAdvertisAcount() {
        return advertisAcount;
    }

    public void setAdvertisAcount(Integer advertisAcount) {
        this.advertisAcount = advertisAcount;
    }
}

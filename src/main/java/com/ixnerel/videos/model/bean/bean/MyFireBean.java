/*
 * Extends MovieBeanDTO with fire data: input and fluctuation amounts as BigDecimal, the running
 * total and pool as strings, and a video id, all through plain accessors.
 */
package com.ixnerel.videos.model.bean.bean;

import java.math.BigDecimal;

public class MyFireBean extends MovieBeanDTO {

    /**
     * BigDecimal keeps a value like 0.22 exact. Compare such values with compareTo, because equals
     * also checks scale, so 0.22 and 0.220 are not equal.
     */
    private BigDecimal  inputHotValue; //输入火力值
    private String totalHotValue; //当前累计火力记录
    private String firePool ; //当前火力池
    private BigDecimal hotValueFluctuate; //火力记录波动值
    private String videoId; //视频id

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public BigDecimal getInputHotValue() {
        return inputHotValue;
    }

    public void setInputHotValue(BigDecimal inputHotValue) {
        this.inputHotValue = inputHotValue;
    }

    public BigDecimal getHotValueFluctuate() {
        return hotValueFluctuate;
    }

    public void setHotValueFluctuate(BigDecimal hotValueFluctuate) {
        this.hotValueFluctuate = hotValueFluctuate;
    }

    public String getTotalHotValue() {
        return totalHotValue;
    }

    public void setTotalHotValue(String totalHotValue) {
        this.totalHotValue = totalHotValue;
    }

    public String getFirePool() {
        return firePool;
    }

    public void setFirePool(String firePool) {
        this.firePool = firePool;
    }
}

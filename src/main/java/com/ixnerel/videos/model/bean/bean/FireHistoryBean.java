/*
 * Holds one fire record, with id and fireDays as long values and every other value as a string.
 * Each getter and setter stores and returns its value as is.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * 描述:点火记录
 *
 */
public class FireHistoryBean {

    /**
     * id : 666
     * videoId : 1
     * inputHotValue : 666
     * hotValueFluctuate : 0.22
     * totalHotValue : 807.22
     * startFireIndex : 112
     * fireDays : 1
     * firePool : 678
     * message : 火力溢出了，兄弟
     * videoName : 镜室3D点火视频
     */

    private long id;
    /**
     * Kept as a string even where the value looks numeric, so comparing it with a numeric id needs
     * a conversion first.
     */
    private String videoId;
    private String inputHotValue;
    /**
     * Decimal readings such as 0.22 or 807.22 in the sample above arrive here as text. MyFireBean
     * holds inputHotValue and hotValueFluctuate as BigDecimal instead, so copying between the two
     * classes needs a conversion.
     */
    private String hotValueFluctuate;
    private String totalHotValue;
    private String startFireIndex;
    /**
     * Primitive long, so it reads as 0 when never set, while the string fields read as null.
     */
    private long fireDays;
    private String firePool;
    private String message;
    private String videoName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getInputHotValue() {
        return inputHotValue;
    }

    public void setInputHotValue(String inputHotValue) {
        this.inputHotValue = inputHotValue;
    }

    public String getHotValueFluctuate() {
        return hotValueFluctuate;
    }

    public void setHotValueFluctuate(String hotValueFluctuate) {
        this.hotValueFluctuate = hotValueFluctuate;
    }

    public String getTotalHotValue() {
        return totalHotValue;
    }

    public void setTotalHotValue(String totalHotValue) {
        this.totalHotValue = totalHotValue;
    }

    public String getStartFireIndex() {
        return startFireIndex;
    }

    public void setStartFireIndex(String startFireIndex) {
        this.startFireIndex = startFireIndex;
    }

    public long getFireDays() {
        return fireDays;
    }

    public void setFireDays(long fireDays) {
        this.fireDays = fireDays;
    }

    public String getFirePool() {
        return firePool;
    }

    public void setFirePool(String firePool) {
        this.firePool = firePool;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}

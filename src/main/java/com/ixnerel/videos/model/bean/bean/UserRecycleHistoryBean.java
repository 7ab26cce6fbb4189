/*
 * Holds one history entry as plain properties with no logic; getters return what the setters last
 * stored.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One video in the user's fire recycle history.
 */
public class UserRecycleHistoryBean {
    private String name;
    /**
     * inputHotValue, hotValueFluctuate, initial and end are strings, so any arithmetic or
     * comparison of them needs parsing first, and nothing here keeps them consistent with one
     * another.
     */
    private String inputHotValue;
    private String hotValueFluctuate;
    private String initial;
    private String end;
    /**
     * burningDays is an int and updateTime a long; both read 0 until set, and no unit for
     * updateTime is defined here.
     */
    private int burningDays;
    private long updateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getBurningDays() {
        return burningDays;
    }

    public void setBurningDays(int burningDays) {
        this.burningDays = burningDays;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

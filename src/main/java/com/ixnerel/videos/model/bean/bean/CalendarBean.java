/*
 * Holds one calendar day's week, dayTime and two status flags as Strings, with plain getters and
 * setters.
 */
package com.ixnerel.videos.model.bean.bean;

public class CalendarBean {

    private String week;
    private String dayTime;
    /**
     * isTraining and isBehind are text rather than boolean, so callers compare string values and
     * must handle null when these are unset.
     */
    private String isTraining;
    private String isBehind;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(String isTraining) {
        this.isTraining = isTraining;
    }

    public String getIsBehind() {
        return isBehind;
    }

    public void setIsBehind(String isBehind) {
        this.isBehind = isBehind;
    }
}

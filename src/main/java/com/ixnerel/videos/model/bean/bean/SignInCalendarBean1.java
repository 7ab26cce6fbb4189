/*
 * Holds one calendar day as four string properties that are stored and returned unchanged; none is
 * parsed, so a caller that needs a number or a date must convert the text itself, and each reads
 * null until set.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One day of the forest sign-in calendar.
 */
public class SignInCalendarBean1 {
    private String time;
    private String toDays;
    private String status;
    private String water;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getToDays() {
        return toDays;
    }

    public void setToDays(String toDays) {
        this.toDays = toDays;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }
}

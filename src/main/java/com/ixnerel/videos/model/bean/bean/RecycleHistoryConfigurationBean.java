package com.ixnerel.videos.model.bean.bean;

/**
 * One tab of the fire recycle history: its title and how many days it covers.
 */
public class RecycleHistoryConfigurationBean {
    private String text;
    private int days;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}

package com.ixnerel.videos.model.bean.bean;

/**
 * One month offered by the bill time filter, as the timestamp of its start.
 */
public class MonthDataBean {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

package com.ixnerel.videos.model.bean.bean;

/**
 * One point of a video's heat trend: time stamp and heat value.
 */
public class FireChartBean {

    private long createTime;
    private String hotValue;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }
}

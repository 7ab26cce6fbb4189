/*
 * Describes one benefit entry: a long id, a validity period, a background image and a display
 * name, each set through a plain setter with no checks.
 */
package com.ixnerel.videos.model.bean.bean;

public class VideoProfitBean {
    /**
     * Primitive long, so an unset bean reports 0 rather than null.
     */
    private long id;
    //有效期
    private String validityTime;
    //背景图
    private String backgroundImage;
    //权益名称
    private String profitName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getProfitName() {
        return profitName;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }
}

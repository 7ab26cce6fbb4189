package com.ixnerel.videos.model.bean.bean;

/**
 * How many fans the user has and how many users they follow.
 */
public class FansAndFollowBean {

    private String fansNums;
    private String focusNums;

    public String getFansNums() {
        return fansNums;
    }

    public void setFansNums(String fansNums) {
        this.fansNums = fansNums;
    }

    public String getFocusNums() {
        return focusNums;
    }

    public void setFocusNums(String focusNums) {
        this.focusNums = focusNums;
    }
}

package com.ixnerel.videos.model.bean.req;

/**
 * Request body of a forest sign-in for one calendar day.
 */
public class ForestSignInReq {

    private String time;
    private String type;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

package com.ixnerel.videos.model.bean.req;

/**
 * Request body asking for the sign-in calendar around a time.
 */
public class GetSignInCalendarReq {

    private String currentTime;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}

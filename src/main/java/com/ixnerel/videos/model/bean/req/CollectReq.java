package com.ixnerel.videos.model.bean.req;

/**
 * Request body adding a video to the user's collection.
 */
public class CollectReq {

    private String userId;
    private String videoId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}

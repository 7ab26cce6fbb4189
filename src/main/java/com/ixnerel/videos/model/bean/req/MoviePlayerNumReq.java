/*
 * Wraps one package-private videoId string behind a plain getter and setter.
 */
package com.ixnerel.videos.model.bean.req;

public class MoviePlayerNumReq {

    String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}

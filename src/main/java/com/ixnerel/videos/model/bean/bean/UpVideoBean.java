/*
 * Holds one uploaded video as plain properties that are stored and returned unchanged, with no
 * checks.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One video the user has uploaded.
 */
public class UpVideoBean {
    /**
     * videoId is an int here, though RankListBean keeps its videoId as a String, so matching ids
     * across the two needs a conversion.
     */
    private int videoId;
    private String name;
    private String uploadImage;
    private String uploadVideo;
    /**
     * is3d is an int rather than a boolean or string, and reads 0 until set.
     */
    private int is3d;
    /**
     * timeLong is a long that defaults to 0, while times is a separate string; neither is derived
     * from the other.
     */
    private long timeLong;
    private String times;
    /**
     * status and createTime are strings left for the caller to interpret.
     */
    private String status;
    private String createTime;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUploadImage() {
        return uploadImage;
    }

    public void setUploadImage(String uploadImage) {
        this.uploadImage = uploadImage;
    }

    public String getUploadVideo() {
        return uploadVideo;
    }

    public void setUploadVideo(String uploadVideo) {
        this.uploadVideo = uploadVideo;
    }

    public int getIs3d() {
        return is3d;
    }

    public void setIs3d(int is3d) {
        this.is3d = is3d;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

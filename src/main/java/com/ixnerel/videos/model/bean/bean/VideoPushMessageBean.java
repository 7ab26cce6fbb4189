/*
 * Holds one push message as five strings that are stored and returned unchanged, each null until
 * set.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One video push message of the platform message list.
 */
public class VideoPushMessageBean {
    /**
     * videoId is a String, matching RankListBean's type but not UpVideoBean's int videoId, so
     * comparing it with the latter needs a conversion.
     */
    private String videoId;
    private String content;
    /**
     * userImg and uploadImg are separate images, and either can be set without the other.
     */
    private String userImg;
    private String uploadImg;
    private String createTime;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUploadImg() {
        return uploadImg;
    }

    public void setUploadImg(String uploadImg) {
        this.uploadImg = uploadImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

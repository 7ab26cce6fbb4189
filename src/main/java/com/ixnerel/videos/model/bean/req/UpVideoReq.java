/*
 * Setter-only holder for publishing a video, with ids and text kept as given and uploadImage and
 * uploadVideo as plain strings; nothing here checks the fields or ties them to each other.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body publishing an uploaded video with its details.
 */
public class UpVideoReq {

    private long classifyId;
    private String introduction;
    /**
     * is3d is an int rather than a boolean, so any value can be set; unset, it reads 0.
     */
    private int is3d;
    private String label;
    private String name;
    /**
     * timeLong is a long, and this class fixes no unit for it.
     */
    private long timeLong;
    private String uploadImage;
    private String uploadVideo;
    private String userId;
    private String userName;

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs3d(int is3d) {
        this.is3d = is3d;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public void setUploadImage(String uploadImage) {
        this.uploadImage = uploadImage;
    }

    public void setUploadVideo(String uploadVideo) {
        this.uploadVideo = uploadVideo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

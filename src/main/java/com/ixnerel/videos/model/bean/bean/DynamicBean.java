/*
 * Plain mutable holder for one feed item, with a getter and setter per field and no derived
 * values. Its first fields match AuthorInfoVideoBean, but the two are unrelated types and is3d
 * differs in type, so code converting between them must map each field and handle a null is3d.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A video of the square ("dynamic") feed with its author and whether the user follows them.
 */
public class DynamicBean {

    /**
     * Held as long, so an unset id reads 0.
     */
    private long videoId;
    private String name;
    private String introduction;
    private String uploadImage;
    private String uploadVideo;
    /**
     * timeLong and times are independent; setting one never updates the other.
     */
    private long timeLong;
    private String times;
    /**
     * Boxed Integer, so it can be null; a check such as getIs3d() == 1 unboxes and throws
     * NullPointerException when unset.
     */
    private Integer is3d;
    private String createTime;
    private String collection;
    private String collectorId;
    /**
     * hotIndex and squareButton are free text; nothing here restricts their values.
     */
    private String hotIndex;
    private String squareButton;
    /**
     * Primitive int, so an unset value reads 0.
     */
    private int potential;
    /**
     * Author fields sit flat in each feed item, so each item carries its own copy.
     */
    private String userId;
    private String userName;
    private String userImg;
    /**
     * Primitive int, and unset reads 0; it lives on each item, so following an author in one item
     * does not change other items of the same author.
     */
    private int isFollow;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    /**
     * Returns the stored Integer, null included, so callers must check for null before unboxing.
     */
    public Integer getIs3d() {
        return is3d;
    }

    public void setIs3d(Integer is3d) {
        this.is3d = is3d;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(String collectorId) {
        this.collectorId = collectorId;
    }

    public String getHotIndex() {
        return hotIndex;
    }

    public void setHotIndex(String hotIndex) {
        this.hotIndex = hotIndex;
    }

    public String getSquareButton() {
        return squareButton;
    }

    public void setSquareButton(String squareButton) {
        this.squareButton = squareButton;
    }

    public int getPotential() {
        return potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}

/*
 * Holds the display data of one ranked video as plain properties with no logic: setters store
 * values unchanged and getters return them, so any formatting or parsing of the string fields
 * falls to whoever reads them.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One video of the hot rank list.
 */
public class RankListBean {
    /**
     * videoId is a String here, while UpVideoBean keeps its videoId as an int, so ids from the two
     * beans need converting before they are compared.
     */
    private String videoId;
    private String name;
    private String introduction;
    private String uploadImage;
    private String uploadTime;
    /**
     * videoTime is a long and defaults to 0, while times is a separate string; nothing keeps the
     * two consistent.
     */
    private long videoTime;
    private String times;
    /**
     * is3D and isFree are strings, not booleans, so a caller must compare their text; UpVideoBean
     * holds its is3d flag as an int instead.
     */
    private String is3D;
    private String isFree;
    private String hotValue;
    /**
     * fireButton and squareType are ints that read 0 until set, and their values are not checked
     * here.
     */
    private int fireButton;
    private String topRightLabel;
    private int squareType;
    /**
     * userImg and userName are independent strings that read null until set.
     */
    private String userImg;
    private String userName;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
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

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getIs3D() {
        return is3D;
    }

    public void setIs3D(String is3D) {
        this.is3D = is3D;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public int getFireButton() {
        return fireButton;
    }

    public void setFireButton(int fireButton) {
        this.fireButton = fireButton;
    }

    public String getTopRightLabel() {
        return topRightLabel;
    }

    public void setTopRightLabel(String topRightLabel) {
        this.topRightLabel = topRightLabel;
    }

    public int getSquareType() {
        return squareType;
    }

    public void setSquareType(int squareType) {
        this.squareType = squareType;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

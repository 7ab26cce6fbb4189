/*
 * Carries one video's data as a flat Serializable record so it can be passed whole between
 * screens. Most fields are strings, even counts, flags and times. Only teleplayNumber,
 * isAdvertisement, isPlatformVideo and potential are ints, and currentVideo is a boolean. None of
 * the setters checks its value; each one stores what it is given.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * A video as the lists, the search and the detail screen show it; passed between screens as a
 * Serializable extra.
 */
public class MovieBeanDTO implements Serializable {
    private String id;
    private String name;
    private String introduction;
    private String uploadUrl;
    private String uploadImg;
    /**
     * uploadImg and uploadImage are two separate fields with no link between them in this class.
     * Setting one leaves the other unchanged.
     */
    private String uploadImage;
    private String uploadTime;
    /**
     * Stored as text, so converting it to seconds or to a display format requires parsing by the
     * caller.
     */
    private String timeLong;
    /**
     * A count kept as a string, so incrementing it means parsing, adding and formatting it again.
     */
    private String num;
    private String status;
    private String report;
    /**
     * collection and collectorId are independent strings, and this class does not keep them
     * consistent with each other.
     */
    private String collection;
    private String collectorId;
    private String userId;
    private String userName;
    private String userImg;
    /**
     * This and the three position labels below are set separately, and each is null when unset.
     */
    private String labelName;
    private String bottomLabel;
    private String bottomRightLabel;
    private String topRightLabel;
    /**
     * A colour kept as text; parsing it is up to the caller.
     */
    private String color;
    private String hotValue;
    private String fireButton;
    /**
     * A string flag, unlike the int flags below, so it must be compared as text rather than as a
     * number.
     */
    private String isTeleplay;
    /**
     * A primitive int, so it reads 0 when unset.
     */
    private int teleplayNumber;
    /**
     * This and the next two fields are int flags with no range check, and each reads 0 when
     * absent.
     */
    private int isAdvertisement;
    private int isPlatformVideo;
    private int potential;
    /**
     * Java serialization writes this object along with the video. It must be null or itself
     * Serializable, or writing the video fails with NotSerializableException.
     */
    private AdvertisementBean advertisement;
    /**
     * Defaults to false. Nothing in this class clears it on other instances, so keeping only one
     * video marked current is up to the caller.
     */
    private boolean currentVideo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getUploadImg() {
        return uploadImg;
    }

    public void setUploadImg(String uploadImg) {
        this.uploadImg = uploadImg;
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

    public String getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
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

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getBottomLabel() {
        return bottomLabel;
    }

    public void setBottomLabel(String bottomLabel) {
        this.bottomLabel = bottomLabel;
    }

    public String getBottomRightLabel() {
        return bottomRightLabel;
    }

    public void setBottomRightLabel(String bottomRightLabel) {
        this.bottomRightLabel = bottomRightLabel;
    }

    public String getTopRightLabel() {
        return topRightLabel;
    }

    public void setTopRightLabel(String topRightLabel) {
        this.topRightLabel = topRightLabel;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public String getFireButton() {
        return fireButton;
    }

    public void setFireButton(String fireButton) {
        this.fireButton = fireButton;
    }

    public String getIsTeleplay() {
        return isTeleplay;
    }

    public void setIsTeleplay(String isTeleplay) {
        this.isTeleplay = isTeleplay;
    }

    public int getTeleplayNumber() {
        return teleplayNumber;
    }

    public void setTeleplayNumber(int teleplayNumber) {
        this.teleplayNumber = teleplayNumber;
    }

    public int getIsAdvertisement() {
        return isAdvertisement;
    }

    public void setIsAdvertisement(int isAdvertisement) {
        this.isAdvertisement = isAdvertisement;
    }

    public int getIsPlatformVideo() {
        return isPlatformVideo;
    }

    public void setIsPlatformVideo(int isPlatformVideo) {
        this.isPlatformVideo = isPlatformVideo;
    }

    public int getPotential() {
        return potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public AdvertisementBean getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(AdvertisementBean advertisement) {
        this.advertisement = advertisement;
    }

    public boolean isCurrentVideo() {
        return currentVideo;
    }

    public void setCurrentVideo(boolean currentVideo) {
        this.currentVideo = currentVideo;
    }
}

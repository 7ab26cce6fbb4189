/*
 * Plain mutable holder for the activity summary and the user's own entry, with a getter and setter
 * per field and no logic.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * The "collect praise" activity summary: diamond pool, number of people, and the user's own entry
 * (shown when {@code show} is 1).
 */
public class CollectPraiseSendGiftBean {

    /**
     * diamondCount is a String while peopleCounting is an int, so only the people count can be
     * used in arithmetic without parsing.
     */
    private String diamondCount;
    private int peopleCounting;
    /**
     * Unset reads 0, so the own entry stays hidden unless the value 1 was set.
     */
    private int show;
    /**
     * The fields from here on form the user's own entry; nothing clears them when show is 0.
     */
    private String id;
    private String userId;
    private String userName;
    private String userImg;
    private String likeNums;
    private String earnings;
    /**
     * ranking, likeNums and earnings are text, so sorting them as strings misorders numbers: "10"
     * comes before "9".
     */
    private String ranking;

    public String getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(String diamondCount) {
        this.diamondCount = diamondCount;
    }

    public int getPeopleCounting() {
        return peopleCounting;
    }

    public void setPeopleCounting(int peopleCounting) {
        this.peopleCounting = peopleCounting;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLikeNums() {
        return likeNums;
    }

    public void setLikeNums(String likeNums) {
        this.likeNums = likeNums;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}

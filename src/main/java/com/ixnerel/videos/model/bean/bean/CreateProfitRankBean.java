/*
 * Plain mutable holder for one ranking row; every field is a String and null until set.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One entry of the creators' profit ranking.
 */
public class CreateProfitRankBean {

    /**
     * Text, not a number: sorting rows by this field as strings puts "10" before "2", so parse it
     * first to order by rank.
     */
    private String ranking;
    private String userImg;
    private String userName;
    private String earnings;

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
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

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }
}

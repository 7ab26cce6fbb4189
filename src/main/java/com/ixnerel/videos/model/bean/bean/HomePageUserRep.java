/*
 * Carries the profile fields a creator's home page shows: name, avatar, two further text fields
 * and a follow state. Each field is set on its own, and no setter checks its value.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A creator's public profile as shown on their home page.
 */
public class HomePageUserRep {

    private String userName;
    private String userImg;
    private String eyevip;
    private String vipCardChannel;
    /**
     * A primitive int, so a response that lacks it leaves 0. The setter stores any value
     * unchecked, so values outside the expected set pass through.
     */
    private int isFollow;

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

    public String getEyevip() {
        return eyevip;
    }

    public void setEyevip(String eyevip) {
        this.eyevip = eyevip;
    }

    public String getVipCardChannel() {
        return vipCardChannel;
    }

    public void setVipCardChannel(String vipCardChannel) {
        this.vipCardChannel = vipCardChannel;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}

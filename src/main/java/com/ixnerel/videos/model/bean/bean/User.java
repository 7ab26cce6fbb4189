/*
 * Holds a user's profile and account state: ids, display name and avatar, phone, membership start
 * and expiry dates, sex, a display flag, channel markers, a login key, a youth-mode passcode and a
 * purchase marker. Every field is private with its own getter and setter, and most flag-like
 * values are strings rather than numbers.
 */
package com.ixnerel.videos.model.bean.bean;

public class User {
    //id
    private int id;
    //登录名
    private String userid;
    //用户昵称
    private String username;
    //用户头像
    private String userimg;
    //手机号
    private String phone;
    //开卡日期
    private String eyevip;
    //过期日期
    private String eyeviptime;
    //性别  m 男  f女
    private String sex;
    //(1/2) (1隐藏/2展示)
    private int getmembrane;

    private String loginKey;

    //渠道
    private String channel;

    //添加特殊渠道的标识   1为plant渠道
    private String isPlanted;

    //青少版口令
    private String youthPassword;

    //是否购买过vip卡 2已购买
    private String vipCardChannel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEyevip() {
        return eyevip;
    }

    public void setEyevip(String eyevip) {
        this.eyevip = eyevip;
    }

    public String getEyeviptime() {
        return eyeviptime;
    }

    public void setEyeviptime(String eyeviptime) {
        this.eyeviptime = eyeviptime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getGetmembrane() {
        return getmembrane;
    }

    public void setGetmembrane(int getmembrane) {
        this.getmembrane = getmembrane;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public String getIsPlanted() {
        return isPlanted;
    }

    public void setIsPlanted(String isPlanted) {
        this.isPlanted = isPlanted;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public String getYouthPassword() {
        return youthPassword;
    }

    public void setYouthPassword(String youthPassword) {
        this.youthPassword = youthPassword;
    }

    public String getVipCardChannel() {
        return vipCardChannel;
    }

    public void setVipCardChannel(String vipCardChannel) {
        this.vipCardChannel = vipCardChannel;
    }
}

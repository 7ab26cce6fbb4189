/*
 * Holds one user's entry with plain getters and setters, mixing an int id with a String userId.
 */
package com.ixnerel.videos.model.bean.bean;

/*用户被点赞详情*/
public class CollectPraiseSendGiftUserBean {

    private String userId;
    /**
     * disabled is an int with no constants defined here, so an unset value reads as 0.
     */
    private int disabled;
    private String userImg;
    private String userName;
    /**
     * likeNums, earnings and ranking are text, so sorting or summing them needs parsing first;
     * compared as strings, "10" sorts before "9".
     */
    private String likeNums;
    private String earnings;
    /**
     * id is a primitive int, separate from userId, and defaults to 0 when never set.
     */
    private int id;
    private String ranking;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getLikeNums() {
        return likeNums;
    }

    public void setLikeNums(String likeNums) {
        this.likeNums = likeNums;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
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

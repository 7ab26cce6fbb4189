/*
 * Describes one user in a fans or follow list. The user's identity and avatar are kept as text,
 * and the follow state is kept as a number.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A fan or followed user (isFollow: 0 not followed, 1 followed, 2 mutual).
 */
public class FansBean {

    private String userId;
    private String userName;
    private String userImg;
    /**
     * A primitive int, so it reads 0 (not followed, per the class comment) when never set. The
     * setter stores values outside 0 to 2 unchanged.
     */
    private int isFollow;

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

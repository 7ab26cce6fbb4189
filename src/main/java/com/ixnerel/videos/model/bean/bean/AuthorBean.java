/*
 * Plain mutable holder for one search hit, with a getter and setter per field and no logic.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A creator found by the search, with whether the user follows them (1 followed, 0 not).
 */
public class AuthorBean {

    private String userId;
    private String userName;
    private String userImg;
    /**
     * Primitive int, so a value never set reads 0, the not-followed state; values other than 0 and
     * 1 pass through unchecked.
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

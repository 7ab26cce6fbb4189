/*
 * Plain properties with no checks; getters return what the setters last stored.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One snatch task of the welfare centre and who took it.
 */
public class SnatchTasksBean {
    private String taskText;
    private String prizeText;
    /**
     * status is a primitive int, so a task whose status was never set reads 0; no range of values
     * is enforced here.
     */
    private int status;
    /**
     * userId, userName and userImg are set independently, so a task can carry some of them and not
     * others; each is null until set.
     */
    private String userId;
    private String userName;
    private String userImg;

    public String getTaskText() {
        return taskText;
    }

    public void setTaskText(String taskText) {
        this.taskText = taskText;
    }

    public String getPrizeText() {
        return prizeText;
    }

    public void setPrizeText(String prizeText) {
        this.prizeText = prizeText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}

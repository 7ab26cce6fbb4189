/*
 * Holds one page of search results: a list of posts, a list of users and the total page count.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class DynamicSearchResponse {

    private int totalPage;

    /**
     * Both lists are null until set, and the getters return the stored list itself, so changes
     * made through it alter this response.
     */
    private List<DynamicBean> uploadVideosVoList;//动态列表
    private List<AuthorBean> userList;//用户列表

    public List<DynamicBean> getUploadVideosVoList() {
        return uploadVideosVoList;
    }

    public void setUploadVideosVoList(List<DynamicBean> uploadVideosVoList) {
        this.uploadVideosVoList = uploadVideosVoList;
    }

    public List<AuthorBean> getUserList() {
        return userList;
    }

    public void setUserList(List<AuthorBean> userList) {
        this.userList = userList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

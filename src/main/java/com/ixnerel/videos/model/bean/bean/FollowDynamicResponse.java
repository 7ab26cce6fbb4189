/*
 * Holds one page of DynamicBean entries with the total page count, each set and read through plain
 * accessors.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class FollowDynamicResponse {

    /**
     * Defaults to 0 when never set.
     */
    private int totalPage;
    private List<DynamicBean> uploadVideosVoList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DynamicBean> getUploadVideosVoList() {
        return uploadVideosVoList;
    }

    public void setUploadVideosVoList(List<DynamicBean> uploadVideosVoList) {
        this.uploadVideosVoList = uploadVideosVoList;
    }

}

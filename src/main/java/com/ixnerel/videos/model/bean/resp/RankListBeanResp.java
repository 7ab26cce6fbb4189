/*
 * Holds a page count and the list of ranked RankListBean entries behind getters and setters. The
 * list getter returns the stored reference, not a copy.
 */
package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.RankListBean;

import java.util.List;

public class RankListBeanResp {
    /**
     * An int, so it reads 0 when never set.
     */
    private int totalPage;
    private List<RankListBean> videosRank;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<RankListBean> getVideosRank() {
        return videosRank;
    }

    public void setVideosRank(List<RankListBean> videosRank) {
        this.videosRank = videosRank;
    }
}

/*
 * Holds one page of PlatformNoticeBean entries and the total page count, read and written through
 * plain accessors.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * 描述:通知中心
 *
 */
public class NoticeCenterBean {

    private List<PlatformNoticeBean> informNoticeMessageVoList;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int totalPage;

    public List<PlatformNoticeBean> getInformNoticeMessageVoList() {
        return informNoticeMessageVoList;
    }

    public void setInformNoticeMessageVoList(List<PlatformNoticeBean> informNoticeMessageVoList) {
        this.informNoticeMessageVoList = informNoticeMessageVoList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }




}

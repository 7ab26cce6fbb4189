/*
 * Wraps one page of push messages with the total page count. A caller can compare the page it
 * requested against totalPage to decide whether more pages exist.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * One page of the platform's video push messages.
 */
public class InfoMessageBean {

    private int totalPage;
    /**
     * Stored by reference as given, and null if never set.
     */
    private List<VideoPushMessageBean> tinformationVideoVoList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<VideoPushMessageBean> getTinformationVideoVoList() {
        return tinformationVideoVoList;
    }

    public void setTinformationVideoVoList(List<VideoPushMessageBean> tinformationVideoVoList) {
        this.tinformationVideoVoList = tinformationVideoVoList;
    }
}

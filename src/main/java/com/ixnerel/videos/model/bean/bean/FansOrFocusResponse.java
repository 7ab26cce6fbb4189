/*
 * Holds one page of FansBean entries and the total page count, each read and written through a
 * plain getter and setter.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class FansOrFocusResponse {
    private List<FansBean> focusAndFansNumsVo;
    /**
     * Reads as 0 if never set.
     */
    private int totalPage;

    public List<FansBean> getFocusAndFansNumsVo() {
        return focusAndFansNumsVo;
    }

    public void setFocusAndFansNumsVo(List<FansBean> focusAndFansNumsVo) {
        this.focusAndFansNumsVo = focusAndFansNumsVo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

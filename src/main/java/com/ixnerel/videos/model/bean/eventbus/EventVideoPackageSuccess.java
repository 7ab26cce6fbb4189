/*
 * Extends BaseEvent with a list of VideoPackageBean entries held in vipFeeList; the getter returns
 * exactly the list last passed to the setter.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.VideoPackageBean;

import java.util.List;

public class EventVideoPackageSuccess extends BaseEvent {

    private List<VideoPackageBean> vipFeeList;

    public List<VideoPackageBean> getVipFeeList() {
        return vipFeeList;
    }

    public void setVipFeeList(List<VideoPackageBean> vipFeeList) {
        this.vipFeeList = vipFeeList;
    }
}

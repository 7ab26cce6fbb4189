package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.VipFee;

import java.util.List;

/**
 * EventBus event posted when the VIP fees were loaded.
 */
public class EventGetAllVipFeeSuccess {

    private List<VipFee> vipFeeList;

    public List<VipFee> getVipFeeList() {
        return vipFeeList;
    }

    public void setVipFeeList(List<VipFee> vipFeeList) {
        this.vipFeeList = vipFeeList;
    }
}

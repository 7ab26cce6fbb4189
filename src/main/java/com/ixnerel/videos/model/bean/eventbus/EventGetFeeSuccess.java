package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.VipFee;

/**
 * EventBus event posted when a VIP fee was loaded.
 */
public class EventGetFeeSuccess {

    private VipFee vipFee;

    public void setVipFee(VipFee vipFee) {
        this.vipFee = vipFee;
    }
}

package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.GoodsDetailsBean;

/**
 * EventBus event posted when the details of a goods item were loaded.
 */
public class EventCYTSGoodsSuc {

    private GoodsDetailsBean goodsDetailsBean;

    public GoodsDetailsBean getGoodsDetailsBean() {
        return goodsDetailsBean;
    }

    public void setGoodsDetailsBean(GoodsDetailsBean goodsDetailsBean) {
        this.goodsDetailsBean = goodsDetailsBean;
    }
}

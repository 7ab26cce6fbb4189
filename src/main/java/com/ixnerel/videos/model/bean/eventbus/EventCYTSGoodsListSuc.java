package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.CYTSGoodsBean;

import java.util.List;

/**
 * EventBus event posted when the goods list was loaded.
 */
public class EventCYTSGoodsListSuc {

    private List<CYTSGoodsBean> cytsGoodsBeans;

    public List<CYTSGoodsBean> getCytsGoodsBeans() {
        return cytsGoodsBeans;
    }

    public void setCytsGoodsBeans(List<CYTSGoodsBean> cytsGoodsBeans) {
        this.cytsGoodsBeans = cytsGoodsBeans;
    }
}

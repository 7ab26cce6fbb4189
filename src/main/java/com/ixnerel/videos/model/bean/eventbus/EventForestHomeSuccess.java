package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.ForestHomeBean;

/**
 * EventBus event posted when the forest home page was loaded.
 */
public class EventForestHomeSuccess {

    private ForestHomeBean forestHomeBean;

    public ForestHomeBean getForestHomeBean() {
        return forestHomeBean;
    }

    public void setForestHomeBean(ForestHomeBean forestHomeBean) {
        this.forestHomeBean = forestHomeBean;
    }
}

package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.CashBean;

/**
 * EventBus event posted when a child's medical treatment data was loaded.
 */
public class EventCash {

    private CashBean cashBean;

    public CashBean getCashBean() {
        return cashBean;
    }

    public void setCashBean(CashBean cashBean) {
        this.cashBean = cashBean;
    }
}

/*
 * Wraps a single result object for subscribers; it has no behavior of its own.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.ExchangeCenterBean;

/**
 * EventBus event posted when the exchange center was loaded.
 */
public class EventExchangeCenterSuccess {

    /**
     * Null until setExchangeCenterBean is called; the setter stores the reference unchanged.
     */
    private ExchangeCenterBean exchangeCenterBean;

    public ExchangeCenterBean getExchangeCenterBean() {
        return exchangeCenterBean;
    }

    public void setExchangeCenterBean(ExchangeCenterBean exchangeCenterBean) {
        this.exchangeCenterBean = exchangeCenterBean;
    }
}

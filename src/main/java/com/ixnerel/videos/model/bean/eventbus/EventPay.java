package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when an Alipay order was created; carries the order string.
 */
public class EventPay {

    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}

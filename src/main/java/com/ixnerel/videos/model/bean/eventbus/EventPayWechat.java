/*
 * Wraps one Order parameterised with WechatResultBean in a mutable holder on top of BaseEvent; the
 * getter returns null until setOrder has stored one.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.Order;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;

public class EventPayWechat extends BaseEvent {

    /**
     * 微信下单响应
     * */
    private Order<WechatResultBean> order;

    public Order<WechatResultBean> getOrder() {
        return order;
    }

    public void setOrder(Order<WechatResultBean> order) {
        this.order = order;
    }
}

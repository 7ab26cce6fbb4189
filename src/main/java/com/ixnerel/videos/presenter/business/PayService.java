/*
 * Starts payment orders through OrderApi and hands the server's reply to subscribers as EventBus
 * events. invoke resolves a public method by name that takes one fastjson JSONObject and calls it
 * on a new instance. That method parses a PayBean from the entry under PAY_ZFB_KEY or
 * PAY_WECHAT_KEY before sending it.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OrderApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.Order;
import com.ixnerel.videos.model.bean.bean.PayBean;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.eventbus.EventPay;
import com.ixnerel.videos.model.bean.eventbus.EventPayWechat;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class PayService implements ServiceManager.IService {

    public static final String PAY_ZFB_KEY = "zfb";
    public static final String PAY_WECHAT_KEY = "wechat";

    /**
     * invoke creates instances through getDeclaredConstructor() with no parameter types, so this
     * no-argument constructor has to stay.
     */
    public PayService() {
    }

    @Override
    public void invoke(String iid, JSONObject args, org.json.JSONObject result) {
        // A null iid makes getMethod throw NullPointerException, which falls into the catch below
        // and is only printed, like an unknown name or an exception from the target.
        try {
            // Dispatch to the public method named by iid on a fresh instance
            Class clazz = Class.forName(getClass().getName());
            Constructor constructor = clazz.getDeclaredConstructor();
            Object payService = constructor.newInstance();
            Method method = clazz.getMethod(iid, JSONObject.class);
            method.invoke(payService, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onManagingCreated(JSONObject args) {

    }

    public void payZFB(JSONObject jsonObjec) {
        OrderApi.payZFB(JSONObject.parseObject(jsonObjec.getString(PAY_ZFB_KEY), PayBean.class), new OnHttpFinishListener<Order>() {
            @Override
            public void onSuccess(Order order) {
                // Only the order string is taken from the reply, whereas payWeChat forwards its
                // whole Order.
                String orderStr = order.getOrderStr();
                EventPay eventPay = new EventPay();
                eventPay.setOrderStr(orderStr);
                EventBus.getDefault().post(eventPay);
            }

            @Override
            public void onFail(MyException exception) {

            }
        });
    }

    public void payWeChat(JSONObject jsonObject) {
        OrderApi.payWeChat(JSONObject.parseObject(jsonObject.getString(PAY_WECHAT_KEY), PayBean.class), new OnHttpFinishListener<Order<WechatResultBean>>() {
            @Override
            public void onSuccess(Order<WechatResultBean> order) {
                EventPayWechat eventPayWechat = new EventPayWechat();
                // The whole Order, with its WechatResultBean, is forwarded so subscribers get
                // every field the reply parsed into.
                eventPayWechat.setOrder(order);
                EventBus.getDefault().post(eventPayWechat);
            }

            @Override
            public void onFail(MyException exception) {

            }
        });
    }

}

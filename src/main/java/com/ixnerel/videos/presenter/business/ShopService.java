/*
 * Calls the shop endpoints of ShopApi for loading the exchange center and submitting an order, and
 * delivers both outcomes as EventBus events. invoke resolves a public method by name with a single
 * fastjson JSONObject parameter on a fresh instance. exchangeCenter takes no argument and
 * commitOrder takes a String. Each callback posts its own success or fail event, and the fail
 * events drop the exception.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.ShopApi;
import com.ixnerel.videos.model.bean.bean.ExchangeCenterBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.eventbus.EventCommitOrderFail;
import com.ixnerel.videos.model.bean.eventbus.EventCommitOrderSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventExchangeCenterFail;
import com.ixnerel.videos.model.bean.eventbus.EventExchangeCenterSuccess;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class ShopService implements ServiceManager.IService {
    @Override
    public void invoke(String iid, JSONObject args, org.json.JSONObject result) {
        // A null or unknown iid makes getMethod throw, and that exception is caught and printed
        // below, like any exception thrown by the target method.
        try {
            // Dispatch to the public method named by iid on a fresh instance
            Class clazz = Class.forName(getClass().getName());
            // A new instance is created for each dispatch through the implicit no-arg constructor,
            // which this lookup needs.
            Constructor constructor = clazz.getDeclaredConstructor();
            Object shopService = constructor.newInstance();
            Method method = clazz.getMethod(iid, JSONObject.class);
            method.invoke(shopService, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onManagingCreated(JSONObject args) {

    }

    /**
     * The ExchangeCenterBean reply is forwarded unchanged in EventExchangeCenterSuccess; failure
     * posts EventExchangeCenterFail without the exception.
     */
    public void exchangeCenter() {
        ShopApi.exchangeCenter(new OnHttpFinishListener<ExchangeCenterBean>() {
            @Override
            public void onSuccess(ExchangeCenterBean exchangeCenterBean) {
                EventExchangeCenterSuccess eventExchangeCenterSuccess = new EventExchangeCenterSuccess();
                eventExchangeCenterSuccess.setExchangeCenterBean(exchangeCenterBean);
                EventBus.getDefault().post(eventExchangeCenterSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventExchangeCenterFail eventExchangeCenterFail = new EventExchangeCenterFail();
                EventBus.getDefault().post(eventExchangeCenterFail);
            }
        });
    }

    /**
     * The string reaches ShopApi unchanged, without being parsed or checked here; the reply
     * carries no data, so EventCommitOrderSuccess is posted empty.
     */
    public void commitOrder(String jsonObject) {
        ShopApi.commitOrder(jsonObject, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                EventCommitOrderSuccess eventCommitOrderSuccess = new EventCommitOrderSuccess();
                EventBus.getDefault().post(eventCommitOrderSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventCommitOrderFail eventCommitOrderFail = new EventCommitOrderFail();
                EventBus.getDefault().post(eventCommitOrderFail);
            }
        });
    }
}

/*
 * Fetches VIP fee and package data from OrderApi and reports each result as an EventBus event.
 * Unlike the other services, invoke serialises the whole request to a JSON string and looks up a
 * public method that takes one String. So getVipFee and getAllVipFee can be reached by name, while
 * getVipCommodity, which takes no parameters, cannot.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OrderApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.bean.VipPackageResp;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetAllVipFeeFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetAllVipFeeSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGetFeeSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventVideoPackageSuccess;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipService implements ServiceManager.IService {

    @Override
    public void invoke(String iid, JSONObject req, org.json.JSONObject callback) {
        try {
            Class<?> cla = Class.forName("com.ixnerel.videos.presenter.business.VipService");
            // The request is turned into text here because the target methods accept a String, not
            // a JSONObject.
            String s = JSONObject.toJSONString(req);
            // The lookup needs exactly one String parameter, and any NoSuchMethodException or
            // target exception is caught below and only printed.
            Method method = cla.getMethod(iid, String.class);
            method.invoke(cla.getDeclaredConstructor().newInstance(), s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onManagingCreated(JSONObject arguments) {
    }


    /**
     * The serialised request goes to OrderApi unchanged. Failure posts the generic EventFail that
     * the user services also post.
     */
    public void getVipFee(String jsonString){
        OrderApi.getVipFee(jsonString, new OnHttpFinishListener<VipFee>() {
            @Override
            public void onSuccess(VipFee bean) {
                EventGetFeeSuccess eventGetFeeSuccess = new EventGetFeeSuccess();
                eventGetFeeSuccess.setVipFee(bean);
                EventBus.getDefault().post(eventGetFeeSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventFail());
            }
        });
    }

    /**
     * Its String parameter is what lets invoke's lookup match this method; OrderApi.getAllVipFee
     * is called with the listener alone.
     */
    public void getAllVipFee(String jsonString){
        OrderApi.getAllVipFee(new OnHttpFinishListener<List<VipFee>>() {
            @Override
            public void onSuccess(List<VipFee> bean) {
                EventGetAllVipFeeSuccess eventGetAllVipFeeSuccess = new EventGetAllVipFeeSuccess();
                eventGetAllVipFeeSuccess.setVipFeeList(bean);
                EventBus.getDefault().post(eventGetAllVipFeeSuccess);
            }
            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventGetAllVipFeeFail());
            }
        });
    }

    public void getVipCommodity(){
        OrderApi.getVipCommodity(new OnHttpFinishListener<VipPackageResp>() {
            @Override
            public void onSuccess(VipPackageResp bean) {
                EventVideoPackageSuccess eventVideoPackageSuccess = new EventVideoPackageSuccess();
                // Only the list inside the response is passed on to subscribers, not the wrapper
                // object.
                eventVideoPackageSuccess.setVipFeeList(bean.getListResp());
                EventBus.getDefault().post(eventVideoPackageSuccess);
            }

            @Override
            public void onFail(MyException exception) {

            }
        });
    }
}

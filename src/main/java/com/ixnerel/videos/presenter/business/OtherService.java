/*
 * Turns string-named requests into network calls and reports each outcome as an EventBus event
 * rather than a return value. invoke looks up a public method named by iid that takes one fastjson
 * JSONObject, builds a fresh instance and calls it with args. Methods that need input read it from
 * args under one of the key constants, parse it with fastjson, and pass it to OtherApi or
 * OrganizationApi along with a callback. The callback posts a typed success event with the
 * payload, or a failure event that drops the exception, so callers learn results only by
 * subscribing. No state is kept between calls.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OrganizationApi;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.BrandShopBean;
import com.ixnerel.videos.model.bean.bean.HospitalBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.OrderGoods;
import com.ixnerel.videos.model.bean.bean.SplashBean;
import com.ixnerel.videos.model.bean.bean.UploadImageBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.eventbus.BaseEvent;
import com.ixnerel.videos.model.bean.eventbus.EventBrandShopSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventBrandSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCheckUserSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.eventbus.EventHospitalError;
import com.ixnerel.videos.model.bean.eventbus.EventHospitalSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventOrderGoods;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateHeadFail;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateUserImgFail;
import com.ixnerel.videos.model.bean.eventbus.EventUploadImageSuccess;
import com.ixnerel.videos.model.bean.req.GetBrandShopReq;
import com.ixnerel.videos.model.bean.req.UploadPhoneModeReq;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class OtherService implements ServiceManager.IService {

    /**
     * GET_BRAND_SHOP_KEY, UPLOAD_PHONE_MODEL_KEY and UPLOAD_ORDER_GOODS_KEY name the entries in
     * args that the matching methods below read as strings and parse into their request beans.
     */
    public static final String GET_BRAND_LIST_KEY = "get_brand_list";
    public static final String GET_BRAND_SHOP_KEY = "get_brand_shop";
    public static final String UPLOAD_PHONE_MODEL_KEY = "upload_phone_model";
    public static final String UPLOAD_ORDER_GOODS_KEY = "upload_order_goods";
    public static final String GET_HOME_TAB_CONFIG = "get_home_tab_key";

    public static final String GET_ALL_BANNER_KEY = "getBanner";

    /**
     * Entry holding the local file path that uploadImage turns into a multipart upload.
     */
    public static final String UPLOAD_IMAGE = "uploadImage";
    public static final String UPLOAD_USER_IMAGE = "url";

    @Override
    public void invoke(String iid, JSONObject args, org.json.JSONObject result) {
        // Without a method name or arguments there is nothing to dispatch, so the call is dropped
        // before any reflection.
        if (iid == null || args == null) {
            return;
        }
        try {
            // Dispatch to the public method named by iid on a fresh instance
            Class clazz = Class.forName(getClass().getName());
            // getDeclaredConstructor() with no parameter types needs a no-arg constructor, and the
            // implicit one serves, so each dispatch runs on a new instance rather than on this
            // one.
            Constructor constructor = clazz.getDeclaredConstructor();
            Object otherService = constructor.newInstance();
            // getMethod matches only public methods whose single parameter is a fastjson
            // JSONObject, so an iid of "getBrandList" resolves, while a method with any other
            // signature is not found.
            Method method = clazz.getMethod(iid, JSONObject.class);
            method.invoke(otherService, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onManagingCreated(JSONObject args) {

    }

    /**
     * The argument is not read; the parameter exists so that invoke's lookup by a JSONObject
     * parameter can find this method.
     */
    public void getBrandList(JSONObject jsonObject) {
        OtherApi.getBrandList(new OnHttpFinishListener<List<String>>() {
            @Override
            public void onSuccess(List<String> brandBeans) {
                EventBrandSuccess eventBrandSuccess = new EventBrandSuccess();
                eventBrandSuccess.setBrandList(brandBeans);
                EventBus.getDefault().post(eventBrandSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                // The exception is not attached, and several methods post this same EventFail, so
                // a subscriber cannot tell from the event which request failed or why.
                EventFail eventFail = new EventFail();
                EventBus.getDefault().post(eventFail);
            }
        });
    }

    public void getBrandShopList(JSONObject jsonObject) {
        // getString returns the entry under GET_BRAND_SHOP_KEY as JSON text, which fastjson maps
        // onto GetBrandShopReq before the request is sent.
        OtherApi.getBrandShopList(JSONObject.parseObject(jsonObject.getString(GET_BRAND_SHOP_KEY), GetBrandShopReq.class), new OnHttpFinishListener<List<BrandShopBean>>() {
            @Override
            public void onSuccess(List<BrandShopBean> brandBeans) {
                EventBrandShopSuccess eventBrandSuccess = new EventBrandShopSuccess();
                eventBrandSuccess.setBrandShopBeans(brandBeans);
                EventBus.getDefault().post(eventBrandSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventFail eventFail = new EventFail();
                EventBus.getDefault().post(eventFail);
            }
        });
    }

    public void uploadPhoneModel(JSONObject jsonObject) {
        OtherApi.uploadPhoneModel(JSONObject.parseObject(jsonObject.getString(UPLOAD_PHONE_MODEL_KEY), UploadPhoneModeReq.class), new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                // The reply carries no payload, so a bare BaseEvent with no data is posted.
                BaseEvent baseEvent = new BaseEvent();
                EventBus.getDefault().post(baseEvent);
            }

            @Override
            public void onFail(MyException exception) {
                EventFail eventFail = new EventFail();
                EventBus.getDefault().post(eventFail);
            }
        });
    }

    public void getSplashList(JSONObject jsonObject) {
        OtherApi.getSplashList(new OnHttpFinishListener<List<SplashBean>>() {
            @Override
            public void onSuccess(List<SplashBean> splashBeans) {
            }

            @Override
            public void onFail(MyException exception) {

            }
        });
    }

    public void uploadOrderGoods(JSONObject jsonObject) {
        // Same read-and-parse pattern as getBrandShopList, taking the order from
        // UPLOAD_ORDER_GOODS_KEY; success posts an EventOrderGoods that carries no data.
        OtherApi.uploadOrderGoods(JSONObject.parseObject(jsonObject.getString(UPLOAD_ORDER_GOODS_KEY), OrderGoods.class), new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                EventOrderGoods eventOrderGoods = new EventOrderGoods();
                EventBus.getDefault().post(eventOrderGoods);
            }

            @Override
            public void onFail(MyException exception) {
                EventFail eventFail = new EventFail();
                EventBus.getDefault().post(eventFail);
            }
        });
    }

    /**
     * Takes no argument and calls OrganizationApi instead of OtherApi; failure posts
     * EventHospitalError rather than the shared EventFail.
     */
    public void getHospitalList() {
        OrganizationApi.getHospitalList(new OnHttpFinishListener<List<HospitalBean>>() {
            @Override
            public void onSuccess(List<HospitalBean> hospitalBeans) {
                EventHospitalSuccess eventHospitalSuccess = new EventHospitalSuccess();
                eventHospitalSuccess.setHospitalBeans(hospitalBeans);
                EventBus.getDefault().post(eventHospitalSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventHospitalError eventHospitalError = new EventHospitalError();
                EventBus.getDefault().post(eventHospitalError);
            }
        });
    }

    public void uploadImage(JSONObject jsonObject) {
        // A missing key yields a null path, and new File(null) throws NullPointerException, which
        // invoke's catch prints.
        String url = jsonObject.getString(UPLOAD_IMAGE);
        File file = new File(url);
        // The file is only wrapped here, not read; OkHttp streams its bytes when the request body
        // is written.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part goes out under form field "file" with the file's own name, so a path ending in
        // avatar.jpg uploads with filename avatar.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        OtherApi.uploadImage(body, new OnHttpFinishListener<UploadImageBean>() {
            @Override
            public void onSuccess(UploadImageBean s) {
                EventUploadImageSuccess eventUploadImageSuccess = new EventUploadImageSuccess();
                // Only the URL from the response is forwarded to subscribers.
                eventUploadImageSuccess.setUrl(s.getUrl());
                EventBus.getDefault().post(eventUploadImageSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventUpdateHeadFail eventUpdateHeadFail = new EventUpdateHeadFail();
                EventBus.getDefault().post(eventUpdateHeadFail);
            }
        });
    }

    public void upUserImage(JSONObject jsonObject) {
        // Unlike uploadImage, this sends the whole args object serialized as JSON text to the
        // String overload of OtherApi.uploadImage and expects a User back.
        OtherApi.uploadImage(jsonObject.toJSONString(), new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User user) {
                EventCheckUserSuccess eventCheckUserSuccess = new EventCheckUserSuccess();
                eventCheckUserSuccess.setUser(user);
                // The user is stored before the event is posted, so every subscriber, whatever its
                // thread mode, runs after the stored copy has been updated.
                PaperUtils.writeUserData(eventCheckUserSuccess.getUser());
                EventBus.getDefault().post(eventCheckUserSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventUpdateUserImgFail eventUpdateUserImgFail = new EventUpdateUserImgFail();
                EventBus.getDefault().post(eventUpdateUserImgFail);
            }
        });
    }

}

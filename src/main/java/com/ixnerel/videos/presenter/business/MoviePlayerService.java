/*
 * Reports video playback counts to the server. addVideoPlay matches the reflective invoke
 * signature. It reads a video id from the payload and triggers an OkHttp3Utils update, with no
 * event afterwards. addDynamicPlayTimes sends a JSON string to DynamicApi and posts the reply as a
 * home-category event.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.DynamicApi;
import com.ixnerel.videos.common.utils.OkHttp3Utils;
import com.ixnerel.videos.model.bean.bean.HomeCategoryBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.eventbus.EventHomeCategoryFail;
import com.ixnerel.videos.model.bean.eventbus.EventHomeCategorySuccess;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放器
 */
public class MoviePlayerService implements ServiceManager.IService {

    /**
     * This is the payload key read by addVideoPlay, as in {"videoId": "42"}.
     */
    public static String VIDEO_ID = "videoId";

    /**
     * getMethod resolves a public method with one fastjson JSONObject parameter and runs it on a
     * new instance. Any exception is printed and swallowed.
     */
    @Override
    public void invoke(String method, JSONObject params, org.json.JSONObject communcateProtocoPetty) {
        Class<?> meObject = null;
        try {
            meObject = Class.forName("com.ixnerel.videos.presenter.business.MoviePlayerService");
            Method method_show = meObject.getMethod(method, JSONObject.class);

            Object obj = meObject.getDeclaredConstructor().newInstance();
            method_show.invoke(obj, params);//调用这个method对应的entity的该方法

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onManagingCreated(JSONObject keyAndValue) {
    }


    /**
     * 视频播放次数
     *
     * @param jsonObject
     */
    public void addVideoPlay(JSONObject jsonObject) {
        // The update is fire-and-forget. No listener is attached and nothing is posted, whether
        // the update succeeds or fails.
        String videoId = jsonObject.getString(VIDEO_ID);

        OkHttp3Utils.getInstance().updatePlayerNum(videoId);

    }


    /**
     * 大视频播放次数
     *
     * @param jsonString
     */
    public void addDynamicPlayTimes(String jsonString) {
        // The reply is typed as a list of home categories, so success and failure reuse the
        // home-category events.
        DynamicApi.addDynamicPlayTimes(jsonString, new OnHttpFinishListener<List<HomeCategoryBean>>() {
            @Override
            public void onSuccess(List<HomeCategoryBean> homeCategoryBeans) {
                EventHomeCategorySuccess categorySuccess = new EventHomeCategorySuccess();
                categorySuccess.setHomeCategoryBeans(homeCategoryBeans);
                EventBus.getDefault().post(categorySuccess);

            }

            @Override
            public void onFail(MyException e) {
                EventHomeCategoryFail categoryFail = new EventHomeCategoryFail();
                EventBus.getDefault().post(categoryFail);
            }
        });

    }
}

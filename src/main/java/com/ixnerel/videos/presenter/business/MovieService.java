/*
 * Handles movie search, dynamic-video search, home advertisements and hot search words. Each
 * method calls its API class and posts the result on EventBus. Every success posts an event
 * carrying the response. Only getHomeSearchRevision posts a failure event. The other three ignore
 * failures, so their subscribers receive nothing when a request fails. The reflective invoke
 * resolves only methods with one fastjson JSONObject parameter.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.AdvertisementApi;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.AdvertisementBean;
import com.ixnerel.videos.model.bean.bean.DynamicSearchResponse;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.eventbus.EventDynamicSearchSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventHomeAdvertisementSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventHomeRevisionSearchBeanFail;
import com.ixnerel.videos.model.bean.eventbus.EventHomeRevisionSearchBeanSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventSearchSuccess;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 电影服务
 */
public class MovieService implements ServiceManager.IService {

    /**
     * The third argument is not read. Lookup or invocation errors are printed and then dropped, so
     * the caller sees no result.
     */
    @Override
    public void invoke(String method, JSONObject params, org.json.JSONObject communcateProtocoPetty) {
        Class<?> meObject = null;
        try {
            meObject = Class.forName("com.ixnerel.videos.presenter.business.MovieService");
            Method method_show = meObject.getMethod(method, JSONObject.class);//第一个参数为要调用的方法的名字，第二个参数为要调用的方法的参数的类型
            Object obj = meObject.getDeclaredConstructor().newInstance();//该类必须的无参构造方法默认不存在的话，运行时会异常
            method_show.invoke(obj, params);//调用这个method对应的entity的该方法

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onManagingCreated(JSONObject keyAndValue) {

    }

    /**
     * 电影搜索
     */
    public void movieSearch(String search) {
        // The search text is passed to RecommendMovieApi unchanged.
        RecommendMovieApi.searchVideo(search, new OnHttpFinishListener<List<MovieBeanDTO>>() {
            @Override
            public void onSuccess(List<MovieBeanDTO> movieBeanList) {
                EventSearchSuccess searchSuccess = new EventSearchSuccess();
                // The full result list rides on the event. An empty list is posted like any other.
                searchSuccess.setMovieList(movieBeanList);
                EventBus.getDefault().post(searchSuccess);
            }

            @Override
            public void onFail(MyException e) {

            }
        });
    }

    /**
     * 动态视频搜索
     *
     * @param jsonString
     */
    public void movieSearchDynamic(String jsonString) {
        // The JSON string is forwarded unread. The whole DynamicSearchResponse is posted, not just
        // its items.
        RecommendMovieApi.searchVideoDynamic(jsonString, new OnHttpFinishListener<DynamicSearchResponse>() {
            @Override
            public void onSuccess(DynamicSearchResponse searchResponse) {
                EventDynamicSearchSuccess dynamicSearchSuccess = new EventDynamicSearchSuccess();
                dynamicSearchSuccess.setDynamicSearchResponse(searchResponse);
                EventBus.getDefault().post(dynamicSearchSuccess);
            }

            @Override
            public void onFail(MyException e) {

            }
        });
    }


    /**
     * 获取首页广告信息
     *
     * @param advertisType
     */
    public void getHomeAdvertisement(int advertisType) {
        // The type is wrapped in a one-field JSON body, so advertisType 2 is sent as
        // {"advertisType":2}.
        JSONObject object = new JSONObject();
        object.put("advertisType", advertisType);

        AdvertisementApi.getHomeAdvertisement(object.toJSONString(), new OnHttpFinishListener<AdvertisementBean>() {
            @Override
            public void onSuccess(AdvertisementBean advertisementBean) {
                EventHomeAdvertisementSuccess advertisementSuccess = new EventHomeAdvertisementSuccess();
                // The advertisement bean is posted as received, without any checks here.
                advertisementSuccess.setAdvertisementBean(advertisementBean);
                EventBus.getDefault().post(advertisementSuccess);
            }

            @Override
            public void onFail(MyException e) {

            }
        });
    }

    /**
     * 热门修改
     */
    public void getHomeSearchRevision() {
        // No payload is sent. The reply is a plain list of hot search strings.
        UserDataApi.requestHomeSearchRevision(new OnHttpFinishListener<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                EventHomeRevisionSearchBeanSuccess revisionSearchBeanSuccess = new EventHomeRevisionSearchBeanSuccess();
                revisionSearchBeanSuccess.setHotData(strings);
                EventBus.getDefault().post(revisionSearchBeanSuccess);
            }

            @Override
            public void onFail(MyException e) {
                // This is the only failure event in this class.
                EventHomeRevisionSearchBeanFail revisionSearchBeanFail = new EventHomeRevisionSearchBeanFail();
                EventBus.getDefault().post(revisionSearchBeanFail);
            }
        });
    }


}

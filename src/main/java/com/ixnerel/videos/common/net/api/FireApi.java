/*
 * Requests for the user's hot values, trend chart data, the fire pool total, ranking lists and
 * history, diamonds, and recycling. Most wrap a caller-built JSON string in a UTF-8 JSON body.
 * getHistoryConfiguration sends no body. Every call is run through BaseApi, so an offline device
 * gets an immediate onFail and results reach the listener on the main thread.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.FirePoolBean;
import com.ixnerel.videos.model.bean.bean.RecycleHistoryConfigurationBean;
import com.ixnerel.videos.model.bean.resp.ChartViewDataResp;
import com.ixnerel.videos.model.bean.resp.FireHistoryResp;
import com.ixnerel.videos.model.bean.resp.MyFireResp;
import com.ixnerel.videos.model.bean.resp.RankListBeanResp;
import com.ixnerel.videos.model.bean.resp.UserRecycleHistoryResp;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FireApi extends BaseApi {
    /**
     * root is sent unchanged as the JSON body; the response is parsed into MyFireResp.
     */
    public static void getMyFire(String root, OnHttpFinishListener<MyFireResp> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getFireService().getMyFire(body), onHttpFinishListener);
    }


    /**
     * Feeds chart data as a ChartViewDataResp; any range or period must already be inside root.
     */
    public static void hotIndicatorTendencyChart(String root, OnHttpFinishListener<ChartViewDataResp> onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getFireService().hotIndicatorTendencyChart(body), onHttpFinishListener);
    }

    public static void firePoolAndTotalHot(String root,OnHttpFinishListener<FirePoolBean> onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getFireService().firePoolAndTotalHot(body), onHttpFinishListener);
    }



    /**
     * judgeFrontFire and addDiamond use untyped listeners, so callers get whatever object
     * HttpResultFunc passes on.
     */
    public static void judgeFrontFire(String root, OnHttpFinishListener onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getFireService().judgeFrontFire(body), onHttpFinishListener);
    }

    public static void addDiamond(String root, OnHttpFinishListener onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getFireService().addDiamond(body), onHttpFinishListener);
    }


    public static void getRankListData(String root, OnHttpFinishListener<RankListBeanResp> onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getFireService().getRankListData(body), onHttpFinishListener);
    }

    public static void fireHistory(String root, OnHttpFinishListener<FireHistoryResp> onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getFireService().fireHistory(body), onHttpFinishListener);
    }

    /**
     * The result is passed on as a plain String rather than a bean.
     */
    public static void recycleFire(String root, OnHttpFinishListener<String> listener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getFireService().recycleFire(body), listener);
    }

    /**
     * Takes no request arguments and yields a list of configuration beans.
     */
    public static void getHistoryConfiguration(OnHttpFinishListener<List<RecycleHistoryConfigurationBean>> listener){
        subscribeOnUiThread(Service.getFireService().getHistoryConfiguration(), listener);
    }

    /**
     * Returns a UserRecycleHistoryResp; paging fields, if any, come from the caller's JSON.
     */
    public static void getUserHotValueHistory(String root, OnHttpFinishListener<UserRecycleHistoryResp> onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getFireService().getUserHotValueHistory(body), onHttpFinishListener);
    }
}

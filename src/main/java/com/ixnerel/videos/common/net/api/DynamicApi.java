/*
 * Requests for the dynamic feed, the square's follow and classify data, following and unfollowing
 * users, follower counts, follower searches and play counts. Most calls wrap a caller-built JSON
 * string in a UTF-8 JSON body. focusAndFansNums sends no body. Every call goes through BaseApi, so
 * offline checks and main-thread delivery apply to each of them.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.ClassifyBean;
import com.ixnerel.videos.model.bean.bean.DynamicResponse;
import com.ixnerel.videos.model.bean.bean.FansAndFollowBean;
import com.ixnerel.videos.model.bean.bean.FansOrFocusResponse;
import com.ixnerel.videos.model.bean.bean.FollowDynamicResponse;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DynamicApi extends BaseApi {
    /**
     * The root string is the full JSON request body; no fields are added here, so the caller must
     * include any paging or identity fields.
     */
    public static void getDynamic(String root, OnHttpFinishListener<DynamicResponse> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getDynamicService().getDynamic(body), onHttpFinishListener);
    }

    public static void getSquareFollow(String root, OnHttpFinishListener<FollowDynamicResponse> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getDynamicService().getSquareFollow(body), onHttpFinishListener);
    }

    /**
     * The listener receives a list of ClassifyBean; an empty list still counts as success.
     */
    public static void getSquareClassify(String root, OnHttpFinishListener<List<ClassifyBean>> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getDynamicService().getSquareClassify(body), onHttpFinishListener);
    }

    /**
     * follow calls the service's addFocus; its untyped listener means the caller does not use the
     * result's type.
     */
    public static void follow(String root, OnHttpFinishListener onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getDynamicService().addFocus(body), onHttpFinishListener);
    }

    public static void cancelFocus(String root, OnHttpFinishListener onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getDynamicService().cancelFocus(body), onHttpFinishListener);
    }

    /**
     * No request body is built, so whatever this request needs must come from the service layer.
     */
    public static void focusAndFansNums(OnHttpFinishListener<FansAndFollowBean> onHttpFinishListener) {
        subscribeOnUiThread(Service.getDynamicService().focusAndFansNums(), onHttpFinishListener);
    }

    /**
     * seekFocusUser and seekFocusedUser share the FansOrFocusResponse type but call separate
     * service methods, so swapping them changes which list is returned.
     */
    public static void seekFocusUser(String root, OnHttpFinishListener<FansOrFocusResponse> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getDynamicService().seekFocusUser(body), onHttpFinishListener);
    }

    public static void seekFocusedUser(String root, OnHttpFinishListener<FansOrFocusResponse> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getDynamicService().seekFocusedUser(body), onHttpFinishListener);
    }
    /**
     * Used to report a play; the result type is not used by the listener.
     */
    public static void addDynamicPlayTimes(String root,OnHttpFinishListener onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getDynamicService().addDynamicPlayTimes(body), onHttpFinishListener);
    }
}

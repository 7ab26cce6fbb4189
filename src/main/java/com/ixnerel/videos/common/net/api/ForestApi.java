/*
 * Requests for the forest feature: the sign-in calendar and signing in, task lists and task
 * uploads, planting, home data and watering. Most wrap a caller-built JSON string in a UTF-8 JSON
 * body. plant and forestHomeData send none. Each call is run through BaseApi for the offline check
 * and main-thread delivery.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.ForestHomeBean;
import com.ixnerel.videos.model.bean.bean.SignInCalendarBean;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.model.bean.bean.WateringBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForestApi extends BaseApi {

    /**
     * signCalendar and signIn both yield a SignInCalendarBean, so one screen can redraw from
     * either result.
     */
    public static void signCalendar(String rootStr, OnHttpFinishListener<SignInCalendarBean> onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootStr);
        subscribeOnUiThread(Service.getForestService().signCalendar(body),onHttpFinishListener);
    }

    public static void signIn(String root, OnHttpFinishListener<SignInCalendarBean> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getForestService().signIn(body), onHttpFinishListener);
    }

    public static void getTaskList(String root, OnHttpFinishListener<List<TaskBean>> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getForestService().getTaskList(body), onHttpFinishListener);
    }

    /**
     * uploadTask returns a task list like getTaskList, letting the caller refresh its tasks from
     * the reply.
     */
    public static void uploadTask(String root, OnHttpFinishListener<List<TaskBean>> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getForestService().uploadTask(body), onHttpFinishListener);
    }

    public static void getTasks(String root,OnHttpFinishListener<List<TaskBean>> onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getForestService().getTasks(body), onHttpFinishListener);
    }

    /**
     * No body is sent and the listener is untyped.
     */
    public static void plant(OnHttpFinishListener onHttpFinishListener){
        subscribeOnUiThread(Service.getForestService().plant(), onHttpFinishListener);
    }

    /**
     * No body is sent; the response is parsed as ForestHomeBean.
     */
    public static void forestHomeData(OnHttpFinishListener<ForestHomeBean> onHttpFinishListener){
        subscribeOnUiThread(Service.getForestService().forestHome(), onHttpFinishListener);
    }

    /**
     * The watering result arrives as a WateringBean on the main thread.
     */
    public static void watering(String root, OnHttpFinishListener<WateringBean> onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root);
        subscribeOnUiThread(Service.getForestService().watering(body), onHttpFinishListener);
    }
}

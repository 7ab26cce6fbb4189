/*
 * Retrofit interface for the forest home, planting, sign-in calendar, watering and task endpoints.
 * The methods that take a body expect a RequestBody the caller has already built from JSON.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.ForestHomeBean;
import com.ixnerel.videos.model.bean.bean.SignInCalendarBean;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.model.bean.bean.WateringBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForestService {
    @POST("grass/grassIndex")
    Observable<HttpResp<ForestHomeBean>> forestHome();

    @POST("grass/addGrass")
    Observable<HttpResp> plant();

    /**
     * signCalendar and signIn both decode into SignInCalendarBean.
     */
    @POST("signCalendar")
    Observable<HttpResp<SignInCalendarBean>> signCalendar(@Body RequestBody jsonString);

    @POST("signs")
    Observable<HttpResp<SignInCalendarBean>> signIn(@Body RequestBody jsonString);

    @POST("grass/waterGrass")
    Observable<HttpResp<WateringBean>> watering(@Body RequestBody jsonContentBody);

    /**
     * getTaskList, uploadTask and getTasks all decode a list of TaskBean, so one bean must cover
     * all three responses.
     */
    @POST("task/taskHome")
    Observable<HttpResp<List<TaskBean>>> getTaskList(@Body RequestBody jsonContentBody);

    @POST("task/tasks")
    Observable<HttpResp<List<TaskBean>>> uploadTask(@Body RequestBody jsonContentBody);

    @POST("task/getTasks")
    Observable<HttpResp<List<TaskBean>>> getTasks(@Body RequestBody jsonContentBody);
}

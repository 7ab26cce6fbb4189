/*
 * Declares the training-plan and game endpoints as Retrofit POST methods returning RxJava
 * Observables of HttpResp. Every body here is a typed request object that Retrofit's converter
 * serializes, never a raw RequestBody, and methods without a @Body send an empty POST. Calls that
 * only report an outcome, such as chooseTrainingChildren, addUserProject, signIn and resetPlan,
 * use the raw HttpResp type with no payload. Service exposes this interface through both
 * getTrainPlanService and resetPlanService.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.CalendarBean;
import com.ixnerel.videos.model.bean.bean.Game1ImageSourceBean;
import com.ixnerel.videos.model.bean.bean.GameListBean;
import com.ixnerel.videos.model.bean.bean.GameResult;
import com.ixnerel.videos.model.bean.bean.TrainingPlanBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanDetailBean;
import com.ixnerel.videos.model.bean.bean.UserTrainingBean;
import com.ixnerel.videos.model.bean.req.AddUserProjectReq;
import com.ixnerel.videos.model.bean.req.ChooseChildrenTrainingReq;
import com.ixnerel.videos.model.bean.req.GameResultReq;
import com.ixnerel.videos.model.bean.req.GetCalendarReq;
import com.ixnerel.videos.model.bean.req.GetGame1ImageSourceReq;
import com.ixnerel.videos.model.bean.req.ResetTrainPlanReq;
import com.ixnerel.videos.model.bean.req.TrainPlanDetailReq;
import com.ixnerel.videos.model.bean.req.TrainingSignInReq;
import com.ixnerel.videos.model.bean.req.UploadGame1ResultReq;
import com.ixnerel.videos.model.bean.req.UploadTrainingTimeReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrainPlanService {
    /**
     * Posts with no body and returns every plan from trainingPlan/getListAll, whereas
     * getUserTrainingPlan reads trainingPlan/getUserListAll; both decode into a List, but with
     * different element types.
     */
    @POST("trainingPlan/getListAll")
    Observable<HttpResp<List<TrainingPlanBean>>> getListAll();

    /**
     * 选择训练计划
     * **/
    @POST("addStick")
    Observable<HttpResp> chooseTrainingChildren(@Body ChooseChildrenTrainingReq chooseChildrenTrainingReq);

    /**
     * 获取用户训练计划
     * **/
    @POST("trainingPlan/getUserListAll")
    Observable<HttpResp<List<UserTrainingBean>>> getUserTrainingPlan();

    /**
     * 获取用户训练计划详情
     * **/
    @POST("trainingPlan/getDtlProject")
    Observable<HttpResp<TrainingPlanDetailBean>> getTrainPlanDetail(@Body TrainPlanDetailReq trainPlanDetailReq);

    /**
     * 开启训练计划
     * **/
    @POST("trainingPlan/addUserProject")
    Observable<HttpResp> addUserProject(@Body AddUserProjectReq addUserProjectReq);

    /**
     * 获取训练日历
     * **/
    @POST("trainingPlan/calendar")
    Observable<HttpResp<List<CalendarBean>>> getTrainingCalendar(@Body GetCalendarReq getCalendarReq);

    /**
     * 训练签到
     * **/
    @POST("trainingPlan/signIn")
    Observable<HttpResp> signIn(@Body TrainingSignInReq trainingSignInReq);

    /**
     * Sends an UploadTrainingTimeReq to trainingPlan/uploadTime; the raw HttpResp return declares
     * no payload type, so callers get only the response wrapper itself.
     */
    @POST("trainingPlan/uploadTime")
    Observable<HttpResp> uploadTrainingTime(@Body UploadTrainingTimeReq uploadTrainingTimeReq);

    /**
     * Lists games with no body; the other game endpoints (meanTime, uploadLog, gameDtl) each need
     * a typed request, with GetGame1ImageSourceReq selecting the image list.
     */
    @POST("game/gameList")
    Observable<HttpResp<List<GameListBean>>> getGameList();

    /***
     * 游戏结果
     */
    @POST("game/meanTime")
    Observable<HttpResp<GameResult>> getGameResult(@Body GameResultReq gameResultReq);

    /**
     * 重新定制训练计划
     * **/
    @POST("trainingPlan/customize")
    Observable<HttpResp> resetPlan(@Body ResetTrainPlanReq resetTrainPlanReq);


    /**
     * 游戏八游戏一 次数统计
     *
     * **/
    @POST("game/uploadLog")
    Observable<HttpResp> uploadGame1Result(@Body UploadGame1ResultReq uploadGame1ResultReq);

    /**
     * 获取游戏1 图片资源
     * **/
    @POST("game/gameDtl")
    Observable<HttpResp<List<Game1ImageSourceBean>>> getGame1ImageSource(@Body GetGame1ImageSourceReq getGame1ImageSourceReq);

}

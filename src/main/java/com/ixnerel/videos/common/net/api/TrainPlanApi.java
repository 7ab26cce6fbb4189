/*
 * Static wrappers for training-plan, calendar, sign-in and game calls. Each method fetches a call
 * from a service accessor on Service and hands it, with the caller's listener, to the inherited
 * subscribeOnUiThread. It then returns straight away, and any result reaches the caller only
 * through that listener. Request objects are passed through unchanged, and no state is held
 * between calls.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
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

import java.util.List;

public class TrainPlanApi extends BaseApi {

    /**
     * The public name differs from the service method it calls, getListAll, so use the service
     * name when tracing this endpoint.
     */
    public static void getPlanSquareList(OnHttpFinishListener<List<TrainingPlanBean>> onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().getListAll(), onHttpFinishListener);
    }

    public static void getTrainPlanDetail(TrainPlanDetailReq trainPlanDetailReq, OnHttpFinishListener<TrainingPlanDetailBean> onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().getTrainPlanDetail(trainPlanDetailReq), onHttpFinishListener);
    }

    /**
     * This takes a raw listener, so the compiler does not fix the callback's result type. The same
     * holds for the other action and upload methods here that take an untyped listener.
     */
    public static void chooseTrainingChildren(ChooseChildrenTrainingReq chooseChildrenTrainingReq, OnHttpFinishListener onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().chooseTrainingChildren(chooseChildrenTrainingReq), onHttpFinishListener);
    }

    public static void getUserTrainingPlan(OnHttpFinishListener<List<UserTrainingBean>> onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().getUserTrainingPlan(), onHttpFinishListener);
    }

    /**
     * The request object carries the query, and the reply arrives as one list of CalendarBean in a
     * single callback.
     */
    public static void getTrainingCalendar(GetCalendarReq getCalendarReq, OnHttpFinishListener<List<CalendarBean>> onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().getTrainingCalendar(getCalendarReq), onHttpFinishListener);
    }

    /**
     * This forwards to the service's addUserProject, again under a different name from the public
     * method.
     */
    public static void addTrainingProject(AddUserProjectReq addUserProjectReq, OnHttpFinishListener onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().addUserProject(addUserProjectReq), onHttpFinishListener);
    }

    public static void uploadTrainingTime(UploadTrainingTimeReq uploadTrainingTimeReq, OnHttpFinishListener onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().uploadTrainingTime(uploadTrainingTimeReq), onHttpFinishListener);
    }

    public static void getGame1ImageSource(GetGame1ImageSourceReq game1ImageSourceReq, OnHttpFinishListener<List<Game1ImageSourceBean>> onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().getGame1ImageSource(game1ImageSourceReq), onHttpFinishListener);
    }

    public static void uploadGame1Result(UploadGame1ResultReq uploadGame1ResultReq, OnHttpFinishListener onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().uploadGame1Result(uploadGame1ResultReq), onHttpFinishListener);
    }

    public static void signIn(TrainingSignInReq trainingSignInReq, OnHttpFinishListener onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().signIn(trainingSignInReq), onHttpFinishListener);
    }

    public static void getGameList(OnHttpFinishListener<List<GameListBean>> onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().getGameList(), onHttpFinishListener);
    }

    /**
     * The reply is a single GameResult bean, while getGameList above delivers a list.
     */
    public static void getGameResult(GameResultReq gameResultReq, OnHttpFinishListener<GameResult> onHttpFinishListener) {
        subscribeOnUiThread(Service.getTrainPlanService().getGameResult(gameResultReq), onHttpFinishListener);
    }

    /**
     * This is the only method here that takes its call from Service.resetPlanService() instead of
     * getTrainPlanService(). Changes to the training-plan service accessor therefore do not reach
     * it.
     */
    public static void resetPlan(ResetTrainPlanReq resetTrainPlanReq, OnHttpFinishListener onHttpFinishListener) {
        subscribeOnUiThread(Service.resetPlanService().resetPlan(resetTrainPlanReq), onHttpFinishListener);
    }

}

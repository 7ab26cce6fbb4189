/*
 * Runs training-plan requests by name and reports each outcome as an event on the default
 * EventBus. invoke finds a public handler by its name, creates a new instance and calls it with
 * the caller's fastjson JSONObject. Most handlers read a JSON string stored under one of the key
 * constants, parse it into a request object and pass that, with a listener, to TrainPlanApi or
 * UserDataApi. Each completed call posts either a success event, which carries the returned data
 * where there is any, or a failure event. Handlers return nothing, and instances hold no fields,
 * so callers get results only by subscribing to the event types.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.TrainPlanApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.CalendarBean;
import com.ixnerel.videos.model.bean.bean.Game1ImageSourceBean;
import com.ixnerel.videos.model.bean.bean.GameListBean;
import com.ixnerel.videos.model.bean.bean.GameResult;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.TrainingPlanBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanDetailBean;
import com.ixnerel.videos.model.bean.bean.UserTrainingBean;
import com.ixnerel.videos.model.bean.eventbus.EventAddProjectFail;
import com.ixnerel.videos.model.bean.eventbus.EventAddProjectSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCalendarFail;
import com.ixnerel.videos.model.bean.eventbus.EventCalendarSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventChooseTrainingChildrenSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ImageFail;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ImageSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ResultUploadFail;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ResultUploadSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGameListFail;
import com.ixnerel.videos.model.bean.eventbus.EventGameListSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGameResultFail;
import com.ixnerel.videos.model.bean.eventbus.EventGameResultSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventPlanFail;
import com.ixnerel.videos.model.bean.eventbus.EventPlanSquareFail;
import com.ixnerel.videos.model.bean.eventbus.EventPlanSquareSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventPlanSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventResetPlanSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventTrainingSignInFail;
import com.ixnerel.videos.model.bean.eventbus.EventTrainingSignInSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventUploadTrainingTimeFail;
import com.ixnerel.videos.model.bean.eventbus.EventUploadTrainingTimeSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventUserTrainingFail;
import com.ixnerel.videos.model.bean.eventbus.EventUserTrainingSuccess;
import com.ixnerel.videos.model.bean.req.AddUserProjectReq;
import com.ixnerel.videos.model.bean.req.GameResultReq;
import com.ixnerel.videos.model.bean.req.GetCalendarReq;
import com.ixnerel.videos.model.bean.req.GetGame1ImageSourceReq;
import com.ixnerel.videos.model.bean.req.ResetTrainPlanReq;
import com.ixnerel.videos.model.bean.req.SetHomeChilenReq;
import com.ixnerel.videos.model.bean.req.TrainPlanDetailReq;
import com.ixnerel.videos.model.bean.req.TrainingSignInReq;
import com.ixnerel.videos.model.bean.req.UploadGame1ResultReq;
import com.ixnerel.videos.model.bean.req.UploadTrainingTimeReq;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 训练计划服务
 */
public class TrainPlanService implements ServiceManager.IService {

    public static final String MOVIE_STATUS = "movie_status";

    /**
     * The key constants name entries in the args object that the matching handler reads; for
     * example, getCalendar reads args.getString("getCalendarKey") and parses that string into a
     * GetCalendarReq.
     */
    public static final String GET_CALENDAR_KEY = "getCalendarKey";//获取日历
    public static final String TRAIN_PLAN_DETAIL_KEY = "trainPlanDetail";
    public static final String CHOOSE_TRAINING_CHILDREN_KEY = "chooseTrainingChildren";//替换孩子
    public static final String ADD_USER_PROJECT_KEY = "addUserProject";//项目加入
    public static final String UPLOAD_TRAINING_TIME_KEY = "uploadTrainingTime";//上传训练时间
    public static final String SIGN_IN_KEY = "signIn";//上传训练打卡
    public static final String GET_GAME1_IMAGE_SOURCE_KEY = "gameOneImageSource";//游戏1图片资源
    public static final String UPLOAD_GAME1_RESULT_KEY = "uploadGame1Result";//游戏1结果上传

    /**
     * Used by getGameResult as the args key, so the request JSON must be stored under
     * "gameResult".
     */
    public  static final String GET_GAME_RESULT = "gameResult";
    public static final String PLAN_ID = "plan_id";
    /**
     * Used by resetTrainPlan as the args key that holds the ResetTrainPlanReq JSON.
     */
    public static final String RESET_PLANE = "reset_plane";
    public static final String UPDATE_MOVIE_LOG = "update_movie_log";

    public static  final String MOVIE_TIME = "movie_time";

    public static  final String CHILDRENID= "childrenId";

    public static  final String PROJECTID= "projectId";


    public static final String UNIT_MOVIE = "unit";
    @Override
    public void onManagingCreated(JSONObject args) {

    }


    // 通过反射在新实例上调用名为 method 的方法
    @Override
    public void invoke(String method, JSONObject args, org.json.JSONObject result) {
        // Builds the class by its own fully qualified name rather than using this instance, so
        // each dispatch runs on a new object; this works because no handler depends on instance
        // state.
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.ixnerel.videos.presenter.business.TrainPlanService");
            // getMethod only finds public methods whose single parameter is exactly the fastjson
            // JSONObject, so the method string must match a handler name such as "signIn" with
            // exact case, and any new handler must keep that signature.
            Method test = clazz.getMethod(method, JSONObject.class);
            // Uses the implicit public no-argument constructor; adding a constructor that takes
            // arguments without also keeping a no-argument one would make every dispatch fail
            // here.
            Object object = clazz.getDeclaredConstructor().newInstance();
            // Handlers only start an asynchronous request and return, so this call ends before any
            // event is posted; an exception thrown inside a handler, such as a parse error,
            // reaches the catch wrapped in InvocationTargetException.
            test.invoke(object, args);

        } catch (Exception e) {
            // Every failure here, whether an unknown method name, a reflection error or an
            // exception from the handler, is only printed, so no success or failure event is
            // posted for that request.
            e.printStackTrace();

        }
    }

    public void getPlanVideo(JSONObject args) {

    }



    /**
     * Ignores args, and the API call takes no request object; on success the event carries the
     * list exactly as the API returned it.
     */
    public void getPlanSquareList(JSONObject args) {
        TrainPlanApi.getPlanSquareList(new OnHttpFinishListener<List<TrainingPlanBean>>() {
            @Override
            public void onSuccess(List<TrainingPlanBean> trainingPlanBeans) {
                EventPlanSquareSuccess eventPlanSquareSuccess = new EventPlanSquareSuccess();
                eventPlanSquareSuccess.setTrainingPlanBeanList(trainingPlanBeans);
                EventBus.getDefault().post(eventPlanSquareSuccess);
            }

            @Override
            public void onFail(MyException e) {
                // The MyException is not passed on, so subscribers only learn that the call
                // failed, not why.
                EventPlanSquareFail eventPlanSquareFail = new EventPlanSquareFail();
                EventBus.getDefault().post(eventPlanSquareFail);
            }
        });
    }

    public void getUserTrainingList(JSONObject args) {
        // The result list of UserTrainingBean goes into the event through a setter named
        // setTrainingPlanBeanList, so subscribers must read it from that property.
        TrainPlanApi.getUserTrainingPlan(new OnHttpFinishListener<List<UserTrainingBean>>() {
            @Override
            public void onSuccess(List<UserTrainingBean> trainingPlanBeans) {
                EventUserTrainingSuccess eventUserTrainingSuccess = new EventUserTrainingSuccess();
                eventUserTrainingSuccess.setTrainingPlanBeanList(trainingPlanBeans);
                EventBus.getDefault().post(eventUserTrainingSuccess);
            }

            @Override
            public void onFail(MyException e) {
                EventUserTrainingFail eventUserTrainingFail = new EventUserTrainingFail();
                EventBus.getDefault().post(eventUserTrainingFail);
            }
        });
    }

    public void getTrainPlanDetail(JSONObject args) {
        // The args value must be a JSON string whose fields map onto TrainPlanDetailReq, for
        // example args shaped as {"trainPlanDetail": "{...}"}; a nested object placed under that
        // key is read through getString.
        TrainPlanDetailReq req = JSONObject.parseObject(args.getString(TRAIN_PLAN_DETAIL_KEY), TrainPlanDetailReq.class);

        TrainPlanApi.getTrainPlanDetail(req, new OnHttpFinishListener<TrainingPlanDetailBean>() {
            @Override
            public void onSuccess(TrainingPlanDetailBean trainingPlanProjectBeans) {
                EventPlanSuccess eventPlanSuccess = new EventPlanSuccess();
                eventPlanSuccess.setTrainingPlanProjectBean(trainingPlanProjectBeans);
                EventBus.getDefault().post(eventPlanSuccess);
            }

            @Override
            public void onFail(MyException e) {
                // Posts EventPlanFail, which subscribers must pair with EventPlanSuccess from the
                // success branch.
                EventPlanFail eventPlanSquareFail = new EventPlanFail();
                EventBus.getDefault().post(eventPlanSquareFail);

            }
        });
    }

    /**
     * 更换孩子
     */
    public void chooseTrainingChildren(JSONObject args) {
        // Goes through UserDataApi rather than TrainPlanApi, and the success event carries no
        // data, so the subscriber must reload anything that depends on the chosen child.
        SetHomeChilenReq req = JSONObject.parseObject(args.getString(CHOOSE_TRAINING_CHILDREN_KEY), SetHomeChilenReq.class);
        UserDataApi.setHomeChildren(req, new OnHttpFinishListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                EventChooseTrainingChildrenSuccess eventChooseTrainingChildrenSuccess = new EventChooseTrainingChildrenSuccess();
                EventBus.getDefault().post(eventChooseTrainingChildrenSuccess);


            }

            @Override
            public void onFail(MyException e) {
                // Posts the generic EventFail, which resetTrainPlan also posts, so a subscriber to
                // EventFail cannot tell from the event alone which of the two requests failed.
                EventFail eventFail = new EventFail();
                EventBus.getDefault().post(eventFail);

            }
        });
    }

    public void getCalendar(JSONObject args) {
        GetCalendarReq getCalendarReq = JSONObject.parseObject(args.getString(GET_CALENDAR_KEY), GetCalendarReq.class);
        // On success the CalendarBean list is forwarded unchanged in EventCalendarSuccess.
        TrainPlanApi.getTrainingCalendar(getCalendarReq, new OnHttpFinishListener<List<CalendarBean>>() {
            @Override
            public void onSuccess(List<CalendarBean> calendarBeans) {
                EventCalendarSuccess eventCalendarSuccess = new EventCalendarSuccess();
                eventCalendarSuccess.setCalendarBeanList(calendarBeans);
                EventBus.getDefault().post(eventCalendarSuccess);
            }

            @Override
            public void onFail(MyException e) {
                EventBus.getDefault().post(new EventCalendarFail());

            }
        });
    }


    public void addUserProject(JSONObject args) {
        // The raw OnHttpFinishListener type means the response arrives as a plain Object, and it
        // is discarded; only success or failure reaches subscribers.
        AddUserProjectReq addUserProjectReq = JSONObject.parseObject(args.getString(ADD_USER_PROJECT_KEY), AddUserProjectReq.class);
        TrainPlanApi.addTrainingProject(addUserProjectReq, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new EventAddProjectSuccess());

            }

            @Override
            public void onFail(MyException e) {
                EventBus.getDefault().post(new EventAddProjectFail());

            }
        });

    }

    public void uploadTrainingTime(JSONObject args) {
        // Parses the UPLOAD_TRAINING_TIME_KEY entry; as in addUserProject, the response body is
        // dropped and only the outcome event is posted.
        UploadTrainingTimeReq uploadTrainingTimeReq = JSONObject.parseObject(args.getString(UPLOAD_TRAINING_TIME_KEY), UploadTrainingTimeReq.class);
        TrainPlanApi.uploadTrainingTime(uploadTrainingTimeReq, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                EventUploadTrainingTimeSuccess eventUploadTrainingTimeSuccess = new EventUploadTrainingTimeSuccess();

                EventBus.getDefault().post(eventUploadTrainingTimeSuccess);

            }

            @Override
            public void onFail(MyException e) {
                EventBus.getDefault().post(new EventUploadTrainingTimeFail());

            }
        });
    }


    public void getGame1ImageSource(JSONObject args) {
        // On success the image list is set on EventGame1ImageSuccess, which is the only way game
        // code receives it.
        GetGame1ImageSourceReq req = JSONObject.parseObject(args.getString(GET_GAME1_IMAGE_SOURCE_KEY), GetGame1ImageSourceReq.class);
        TrainPlanApi.getGame1ImageSource(req, new OnHttpFinishListener<List<Game1ImageSourceBean>>() {
            @Override
            public void onSuccess(List<Game1ImageSourceBean> game1ImageSourceBeans) {
                EventGame1ImageSuccess eventGame1ImageSuccess = new EventGame1ImageSuccess();
                eventGame1ImageSuccess.setGame1ImageSourceBeans(game1ImageSourceBeans);
                EventBus.getDefault().post(eventGame1ImageSuccess);

            }

            @Override
            public void onFail(MyException e) {
                EventBus.getDefault().post(new EventGame1ImageFail());

            }
        });
    }

    public void uploadGame1Result(JSONObject args) {
        // Expects the entry under "uploadGame1Result" to be JSON for UploadGame1ResultReq; the
        // server reply is not inspected.
        UploadGame1ResultReq req = JSONObject.parseObject(args.getString(UPLOAD_GAME1_RESULT_KEY), UploadGame1ResultReq.class);
        TrainPlanApi.uploadGame1Result(req, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new EventGame1ResultUploadSuccess());

            }

            @Override
            public void onFail(MyException e) {
                EventBus.getDefault().post(new EventGame1ResultUploadFail());

            }
        });
    }

    public void signIn(JSONObject args) {
        // Parses the sign-in request from the SIGN_IN_KEY entry; each outcome posts its own
        // sign-in event type.
        TrainingSignInReq req = JSONObject.parseObject(args.getString(SIGN_IN_KEY), TrainingSignInReq.class);
        TrainPlanApi.signIn(req, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new EventTrainingSignInSuccess());

            }

            @Override
            public void onFail(MyException e) {
                EventBus.getDefault().post(new EventTrainingSignInFail());
            }
        });
    }

    //获取训练游戏列表

    public void getGameList(JSONObject args){
        // Takes no request data from args; the game list from the API is carried in
        // EventGameListSuccess.
        TrainPlanApi.getGameList(new OnHttpFinishListener<List<GameListBean>>() {
            @Override
            public void onSuccess(List<GameListBean> gameListBeans) {
                EventGameListSuccess eventGameListSuccess =  new EventGameListSuccess();
                eventGameListSuccess.setGameListBeans(gameListBeans);
                EventBus.getDefault().post(eventGameListSuccess);
            }

            @Override
            public void onFail(MyException e) {
                EventBus.getDefault().post(new EventGameListFail());

            }
        });
    }

    public void resetTrainPlan(JSONObject args){
        // Reads its request under RESET_PLANE ("reset_plane"), not under a key that follows the
        // pattern of the other handlers' key names.
        ResetTrainPlanReq req = JSONObject.parseObject(args.getString(RESET_PLANE), ResetTrainPlanReq.class);
        TrainPlanApi.resetPlan(req, new OnHttpFinishListener<Object>() {
            @Override
            public void onSuccess(Object gameListBeans) {
                // The success event carries nothing, because the result parameter, despite its
                // name, is an untyped reset response and is not used.
                EventResetPlanSuccess eventResetPlanSuccess = new EventResetPlanSuccess();
                EventBus.getDefault().post(eventResetPlanSuccess);
            }

            @Override
            public void onFail(MyException e) {
                EventBus.getDefault().post(new EventFail());
            }
        });
    }

    public void getGameResult(JSONObject args){
        // Parses a GameResultReq from the "gameResult" entry and, on success, forwards the single
        // GameResult object in the event.
        GameResultReq req = JSONObject.parseObject(args.getString(GET_GAME_RESULT), GameResultReq.class);
        TrainPlanApi.getGameResult(req, new OnHttpFinishListener<GameResult>() {
            @Override
            public void onSuccess(GameResult o) {
                     EventGameResultSuccess eventGameResultSuccess = new EventGameResultSuccess();
                     eventGameResultSuccess.setResult(o);
                EventBus.getDefault().post(eventGameResultSuccess);
            }

            @Override
            public void onFail(MyException e) {
                     // Posts EventGameResultFail with no error detail, like every other failure
                     // branch in this class.
                     EventBus.getDefault().post(new EventGameResultFail());
            }
        });
    }
}

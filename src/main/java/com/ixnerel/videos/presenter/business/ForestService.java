/*
 * Sends forest-feature requests to ForestApi and announces each result as an EventBus event. The
 * requests cover sign-in, the sign-in calendar, task lists, task upload, rewards, planting,
 * watering and home data. Most methods take a ready-made JSON string and pass it on without
 * reading it. Some success paths also change local state or show a toast. uploadTaskResult clears
 * the stored current task, plant marks the stored user as planted before announcing it, and
 * getTasks toasts a reward message.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.ForestApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.ForestHomeBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.SignInCalendarBean;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.WateringBean;
import com.ixnerel.videos.model.bean.eventbus.EventForestHomeFail;
import com.ixnerel.videos.model.bean.eventbus.EventForestHomeSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventForestSignInFail;
import com.ixnerel.videos.model.bean.eventbus.EventForestSignInSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGetTaskFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetTaskSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventPlantSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventSignCalendarFail;
import com.ixnerel.videos.model.bean.eventbus.EventSignCalendarSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventTaskListFail;
import com.ixnerel.videos.model.bean.eventbus.EventTaskListSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventWateringFail;
import com.ixnerel.videos.model.bean.eventbus.EventWateringSuccess;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 魔法森林
 */
public class ForestService implements ServiceManager.IService {

    /**
     * 签到
     */
    public static final String SIGN_IN_KEY = "signInKey";


    /**
     * getMethod matches only a public method whose single parameter is a fastjson JSONObject. The
     * request methods here take a String or no argument, so a lookup by their names does not match
     * them. A failed lookup throws NoSuchMethodException, which the catch prints and swallows. The
     * third argument is not read.
     */
    @Override
    public void invoke(String method, JSONObject args, org.json.JSONObject commuJson) {
        Class<?> meObject;
        try {
            meObject = Class.forName("com.ixnerel.videos.presenter.business.ForestService");

            Method forestService = meObject.getMethod(method, JSONObject.class);
            // A fresh instance per call is enough because the class holds no fields.
            Object obj = meObject.getDeclaredConstructor().newInstance();
            forestService.invoke(obj, args);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is prepared when the manager creates this service.
     */
    @Override
    public void onManagingCreated(JSONObject keyAndValue) {

    }


    /**
     * 奖励签到
     */
    public void signInCalendar(String jsonString) {
        // The JSON string goes to ForestApi unread; this class neither builds nor checks it.
        ForestApi.signCalendar(jsonString, new OnHttpFinishListener<SignInCalendarBean>() {
            @Override
            public void onSuccess(SignInCalendarBean signInCalendarBean) {
                EventSignCalendarSuccess signCalendarSuccess = new EventSignCalendarSuccess();
                // The calendar bean rides on the event for the subscriber that draws the sign-in
                // calendar.
                signCalendarSuccess.setSignInCalendarBean(signInCalendarBean);
                EventBus.getDefault().post(signCalendarSuccess);
            }

            @Override
            public void onFail(MyException e) {
                // No failure details are passed on.
                EventSignCalendarFail signCalendarFail = new EventSignCalendarFail();
                EventBus.getDefault().post(signCalendarFail);
            }
        });
    }

    /**
     * 签到
     *
     * @param jsonString
     */
    public void signIn(String jsonString) {
        // The same SignInCalendarBean type as the calendar request comes back, but it is posted
        // under the sign-in event instead.
        ForestApi.signIn(jsonString, new OnHttpFinishListener<SignInCalendarBean>() {
            @Override
            public void onSuccess(SignInCalendarBean signInCalendarBean) {
                EventForestSignInSuccess signInSuccess = new EventForestSignInSuccess();
                signInSuccess.setSignInCalendarBean(signInCalendarBean);
                EventBus.getDefault().post(signInSuccess);

            }

            @Override
            public void onFail(MyException e) {
                // Unlike the other failures in this class, this one also shows the exception's
                // message as a short toast before posting the fail event.
                ToastUtil.showShortTimeMsg(e.getMessage());
                EventForestSignInFail signInFail = new EventForestSignInFail();
                EventBus.getDefault().post(signInFail);
            }
        });
    }

    /**
     * 获取任务列表
     */
    public void getTaskList(String jsonString) {
        // The task list is posted as received. uploadTaskResult reuses the same success event.
        ForestApi.getTaskList(jsonString, new OnHttpFinishListener<List<TaskBean>>() {
            @Override
            public void onSuccess(List<TaskBean> taskBeanList) {
                EventTaskListSuccess eventTaskListSuccess = new EventTaskListSuccess();
                eventTaskListSuccess.setTaskBeans(taskBeanList);
                EventBus.getDefault().post(eventTaskListSuccess);
            }

            @Override
            public void onFail(MyException e) {
                EventTaskListFail eventTaskListFail = new EventTaskListFail();
                EventBus.getDefault().post(eventTaskListFail);
            }
        });
    }


    /**
     * 上传任务结果
     */
    public void uploadTaskResult(String jsonString) {
        // The upload replies with the updated task list, so it reuses EventTaskListSuccess.
        // Task-list subscribers therefore refresh the same way as after getTaskList.
        ForestApi.uploadTask(jsonString, new OnHttpFinishListener<List<TaskBean>>() {
            @Override
            public void onSuccess(List<TaskBean> taskBeanList) {
                EventTaskListSuccess eventTaskListSuccess = new EventTaskListSuccess();
                eventTaskListSuccess.setTaskBeans(taskBeanList);
                EventBus.getDefault().post(eventTaskListSuccess);

                // The stored current task is deleted only after a successful upload, and only
                // after the event is posted. On failure nothing is posted and the task stays
                // stored.
                PaperUtils.deleteCurrentTask();
            }

            @Override
            public void onFail(MyException e) {

            }
        });
    }

    /**
     * 领取奖励
     *
     * @param jsonString
     */
    public void getTasks(String jsonString) {
        ForestApi.getTasks(jsonString, new OnHttpFinishListener<List<TaskBean>>() {
            @Override
            public void onSuccess(List<TaskBean> taskBeanList) {
                // The reward_success string resource is toasted before the event is posted. The
                // toast appears whether or not any subscriber is registered.
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.reward_success));
                EventGetTaskSuccess getTaskSuccess = new EventGetTaskSuccess();
                getTaskSuccess.setTaskBeanList(taskBeanList);
                EventBus.getDefault().post(getTaskSuccess);
            }

            @Override
            public void onFail(MyException e) {
                // Failure posts an event without a toast or any error details.
                EventGetTaskFail getTaskFail = new EventGetTaskFail();
                EventBus.getDefault().post(getTaskFail);
            }
        });

    }


    /**
     * 种树
     */
    public void plant() {
        ForestApi.plant(new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                // isPlanted is set to "1" on the locally stored user and written back before the
                // event is posted. A subscriber that reads the stored user on EventPlantSuccess
                // therefore already sees the planted flag.
                User user = PaperUtils.readUserData();
                user.setIsPlanted("1");
                PaperUtils.writeUserData(user);
                EventPlantSuccess plantSuccess = new EventPlantSuccess();
                EventBus.getDefault().post(plantSuccess);
            }

            // Failure posts nothing and leaves the stored user unchanged.
            @Override
            public void onFail(MyException e) {

            }
        });
    }

    /**
     * 魔法森林
     */
    public void forestHome() {
        // No payload is sent. The home bean travels to subscribers on the success event.
        ForestApi.forestHomeData(new OnHttpFinishListener<ForestHomeBean>() {
            @Override
            public void onSuccess(ForestHomeBean forestHomeBean) {
                EventForestHomeSuccess successEvent = new EventForestHomeSuccess();
                successEvent.setForestHomeBean(forestHomeBean);
                EventBus.getDefault().post(successEvent);
            }

            @Override
            public void onFail(MyException e) {
                // Failure posts an empty event.
                EventForestHomeFail homeFail = new EventForestHomeFail();
                EventBus.getDefault().post(homeFail);
            }
        });
    }


    /**
     * 浇水
     *
     * @param jsonString
     */
    public void watering(String jsonString) {
        // The JSON string is passed through unread, and the returned WateringBean is attached to
        // the success event.
        ForestApi.watering(jsonString, new OnHttpFinishListener<WateringBean>() {
            @Override
            public void onSuccess(WateringBean wateringBean) {
                EventWateringSuccess wateringSuccess = new EventWateringSuccess();
                wateringSuccess.setWateringBean(wateringBean);
                EventBus.getDefault().post(wateringSuccess);

            }

            @Override
            public void onFail(MyException e) {
                EventWateringFail wateringFail = new EventWateringFail();
                EventBus.getDefault().post(wateringFail);
            }
        });
    }





}

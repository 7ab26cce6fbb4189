/*
 * Turns service calls named by string into user-account network requests. invoke finds a public
 * method by name through reflection and runs it on a new instance. Most of the methods it reaches
 * read a JSON string from a fixed key of the request, parse it into a request bean, and call
 * UserDataApi or VipMovieApi with a listener. Results reach callers through events posted on the
 * default EventBus, so a subscriber for the matching event type has to be registered before the
 * call. The success paths for phone change, user fetch and user update also save the returned User
 * through PaperUtils before posting.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.AddressBean;
import com.ixnerel.videos.model.bean.bean.GradeClassBean;
import com.ixnerel.videos.model.bean.bean.HomeTabConfigBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.SchoolBean;
import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.eventbus.EventAddAddressSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventAddCollectFail;
import com.ixnerel.videos.model.bean.eventbus.EventAddCollectSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCheckPermissionFail;
import com.ixnerel.videos.model.bean.eventbus.EventCheckPermissionSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCheckUserSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCollectFail;
import com.ixnerel.videos.model.bean.eventbus.EventCollectSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventDelCollectFail;
import com.ixnerel.videos.model.bean.eventbus.EventDelCollectSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteAddressFail;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteAddressSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetAddressFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetAddressSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGradeClassFail;
import com.ixnerel.videos.model.bean.eventbus.EventGradeClassSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventHomeTabConfigFail;
import com.ixnerel.videos.model.bean.eventbus.EventHomeTabConfigSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventHotSearchBeanFail;
import com.ixnerel.videos.model.bean.eventbus.EventHotSearchBeanSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventLogin;
import com.ixnerel.videos.model.bean.eventbus.EventSchoolFail;
import com.ixnerel.videos.model.bean.eventbus.EventSchoolSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventUpVideoPermissionFail;
import com.ixnerel.videos.model.bean.eventbus.EventUpVideoPermissionSuc;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateUser;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateUserFail;
import com.ixnerel.videos.model.bean.req.BaseUserReq;
import com.ixnerel.videos.model.bean.req.ChangePhoneReq;
import com.ixnerel.videos.model.bean.req.CheckUserReq;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserService implements ServiceManager.IService {
    /**
     * These keys name the fields of invoke's request that hold each payload as a JSON string; the
     * matching method reads its key with getString and parses the result into its bean, and a
     * missing key gives a null string.
     */
    public static final String GET_ADDRESS_KEY = "get_address_key";
    public static final String ADD_ADDRESS_KEY = "add_address_key";
    public static final String EDIT_ADDRESS_KEY = "edit_address_key";
    public static final String DELETE_ADDRESS_KEY = "delete_address_key";
    public static final String CHANGE_PHONE = "change_phone";
    public static final String GET_USER_KEY = "get_user";
    public static final String UPDATE_USER_KEY = "update_user";
    /**
     * @param iid 是调用该服务下的方法名
     * @param req 是入參 用来调用方法的
     */
    @Override
    public void invoke(String iid, JSONObject req, org.json.JSONObject callback) {
        try {
            // The class name is a fixed literal, so dispatch always resolves against UserService's
            // own public methods.
            Class<?> cla = Class.forName("com.ixnerel.videos.presenter.business.UserService");
            // getMethod matches only public methods that take exactly one fastjson JSONObject; a
            // name with a different signature, such as requestSchool() or requestGrade(String),
            // throws NoSuchMethodException here.
            Method method = cla.getMethod(iid, JSONObject.class);
            // Each call builds a new instance through the no-arg constructor, which works because
            // the class keeps no per-instance state; the callback argument is not passed on.
            method.invoke(cla.getDeclaredConstructor().newInstance(), req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onManagingCreated(JSONObject arguments) {
    }

    /**
     * The address list comes back asynchronously through the listener and is handed to subscribers
     * inside EventGetAddressSuccess.
     */
    public void getAddressList(JSONObject req) {
        BaseUserReq baseUserReq = JSONObject.parseObject(req.getString(GET_ADDRESS_KEY), BaseUserReq.class);
        UserDataApi.getAddressList(baseUserReq, new OnHttpFinishListener<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> data) {
                EventGetAddressSuccess eventGetAddressSuccess = new EventGetAddressSuccess();
                eventGetAddressSuccess.setAddressBeans(data);
                EventBus.getDefault().post(eventGetAddressSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                // The failure event carries no exception or message, so subscribers only learn
                // that the request failed.
                EventGetAddressFail eventGetAddressFail = new EventGetAddressFail();
                EventBus.getDefault().post(eventGetAddressFail);
            }
        });
    }

    /**
     * On success the saved address is wrapped in EventAddAddressSuccess. On failure the generic
     * EventFail is posted, the same type that changePhone, getUser and updateAddress use, so an
     * EventFail subscriber cannot tell which request failed.
     */
    public void addAddress(JSONObject req) {
        AddressBean addressBean = JSONObject.parseObject(req.getString(ADD_ADDRESS_KEY), AddressBean.class);
        UserDataApi.addAddress(addressBean, new OnHttpFinishListener<AddressBean>() {
            @Override
            public void onSuccess(AddressBean data) {
                EventAddAddressSuccess eventAddAddressSuccess = new EventAddAddressSuccess();
                eventAddAddressSuccess.setAddressBean(data);
                EventBus.getDefault().post(eventAddAddressSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventFail());
            }
        });

    }

    /**
     * Edit success posts the same EventAddAddressSuccess as addAddress, so subscribers treat an
     * updated address exactly like a newly added one.
     */
    public void updateAddress(JSONObject req) {
        AddressBean addressBean = JSONObject.parseObject(req.getString(EDIT_ADDRESS_KEY), AddressBean.class);
        UserDataApi.updateAddress(addressBean, new OnHttpFinishListener<AddressBean>() {
            @Override
            public void onSuccess(AddressBean data) {
                EventAddAddressSuccess eventAddAddressSuccess = new EventAddAddressSuccess();
                eventAddAddressSuccess.setAddressBean(data);
                EventBus.getDefault().post(eventAddAddressSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventFail());
            }
        });

    }

    /**
     * The delete request sends the whole parsed AddressBean, and the success event carries no
     * data.
     */
    public void deleteAddress(JSONObject req) {
        AddressBean addressBean = JSONObject.parseObject(req.getString(DELETE_ADDRESS_KEY), AddressBean.class);
        UserDataApi.deleteAddress(addressBean, new OnHttpFinishListener<AddressBean>() {
            @Override
            public void onSuccess(AddressBean data) {
                EventDeleteAddressSuccess eventDeleteAddressSuccess = new EventDeleteAddressSuccess();
                EventBus.getDefault().post(eventDeleteAddressSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventDeleteAddressFail());
            }
        });
    }

    /**
     * A successful phone change posts EventLogin, not an update event, so screens that react to
     * login also refresh with the returned user.
     */
    public void changePhone(JSONObject req) {
        ChangePhoneReq changePhoneReq = JSONObject.parseObject(req.getString(CHANGE_PHONE), ChangePhoneReq.class);
        UserDataApi.changePhone(changePhoneReq, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User bean) {
                EventLogin eventLogin = new EventLogin();
                eventLogin.setUser(bean);
                // The user is saved before the event is posted, so a subscriber that reads stored
                // user data already sees the new phone.
                PaperUtils.writeUserData(bean);
                EventBus.getDefault().post(eventLogin);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventFail());
            }
        });
    }

    /**
     * Calls the checkUser endpoint with a CheckUserReq and saves the returned user before posting
     * EventCheckUserSuccess.
     */
    public void getUser(JSONObject req) {
        CheckUserReq checkUserReq = JSONObject.parseObject(req.getString(GET_USER_KEY), CheckUserReq.class);
        UserDataApi.checkUser(checkUserReq, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User bean) {
                EventCheckUserSuccess eventCheckUserSuccess = new EventCheckUserSuccess();
                eventCheckUserSuccess.setUser(bean);
                // Reads the user back from the event it was just set on, so this is the same
                // object as bean.
                PaperUtils.writeUserData(eventCheckUserSuccess.getUser());
                EventBus.getDefault().post(eventCheckUserSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventFail());
            }
        });
    }

    /**
     * Unlike changePhone and getUser, a failure here posts its own EventUpdateUserFail, and
     * success posts EventUpdateUser after the returned user has been saved.
     */
    public void updateUser(JSONObject req) {
        User user = JSONObject.parseObject(req.getString(UPDATE_USER_KEY), User.class);
        UserDataApi.updateUser(user, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User bean) {
                EventUpdateUser eventUpdateUser = new EventUpdateUser();
                eventUpdateUser.setUser(bean);
                PaperUtils.writeUserData(bean);
                EventBus.getDefault().post(eventUpdateUser);
            }

            @Override
            public void onFail(MyException exception) {
                EventUpdateUserFail eventUpdateUserFail = new EventUpdateUserFail();
                EventBus.getDefault().post(eventUpdateUserFail);
            }
        });
    }

    /**
     * Takes no input and sends the school request with no parameters.
     */
    public void requestSchool() {
        UserDataApi.requestSchool(new OnHttpFinishListener<List<SchoolBean>>() {
            @Override
            public void onSuccess(List<SchoolBean> bean) {
                EventSchoolSuccess schoolSuccess = new EventSchoolSuccess();
                schoolSuccess.setSchoolBeanList(bean);
                EventBus.getDefault().post(schoolSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventSchoolFail());
            }
        });
    }

    /**
     * The raw JSON string goes straight to the API without being parsed here.
     */
    public void requestGrade(String requestJson) {
        UserDataApi.requestGrade(requestJson, new OnHttpFinishListener<List<GradeClassBean>>() {
            @Override
            public void onSuccess(List<GradeClassBean> bean) {
                EventGradeClassSuccess gradeClassSuccess = new EventGradeClassSuccess();
                gradeClassSuccess.setGradeClassBeanList(bean);
                EventBus.getDefault().post(gradeClassSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventGradeClassFail());
            }
        });
    }

    /**
     * Fetches the list of collected videos through requestCollectListVideo; collectMethod below is
     * the one that adds a video to the collection.
     */
    public void requestCollectVideo(String requestJson) {
        UserDataApi.requestCollectListVideo(requestJson, new OnHttpFinishListener<List<MovieBeanDTO>>() {
            @Override
            public void onSuccess(List<MovieBeanDTO> bean) {
                EventCollectSuccess eventCollectSuccess = new EventCollectSuccess();
                eventCollectSuccess.setMovieBeanDTOList(bean);
                EventBus.getDefault().post(eventCollectSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventCollectFail());
            }
        });
    }
    public void collectMethod(String requestJson) {
        // A raw listener is used, so onSuccess receives a plain Object, which is ignored; only the
        // event type signals the outcome.
        UserDataApi.requestCollectVideo(requestJson, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new EventAddCollectSuccess());
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventAddCollectFail());
            }
        });
    }

    /**
     * Removes a collected video. The success and failure events carry no payload, so callers have
     * to track which video they asked to remove.
     */
    public void deleteCollectMethod(String requestJson) {
        UserDataApi.requestDelCollectVideo(requestJson, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new EventDelCollectSuccess());
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventDelCollectFail());
            }
        });
    }

    /**
     * The home tab configuration bean is passed to subscribers as-is.
     */
    public void requestHomeTabConfig() {
        UserDataApi.requestHomeConfig(new OnHttpFinishListener<HomeTabConfigBean>() {
            @Override
            public void onSuccess(HomeTabConfigBean bean) {
                EventHomeTabConfigSuccess eventHomeTabConfigSuccess = new EventHomeTabConfigSuccess();
                eventHomeTabConfigSuccess.setHomeTabConfigBean(bean);
                EventBus.getDefault().post(eventHomeTabConfigSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventHomeTabConfigFail());
            }
        });
    }

    /**
     * The static and dynamic hot-search requests post the same success and failure event types, so
     * a subscriber receiving them cannot tell which request produced the list.
     */
    public void requestHotSearch() {
        UserDataApi.requestHotSearch(new OnHttpFinishListener<List<String>>() {
            @Override
            public void onSuccess(List<String> bean) {
                EventHotSearchBeanSuccess eventHotSearchBeanSuccess = new EventHotSearchBeanSuccess();
                eventHotSearchBeanSuccess.setHotData(bean);
                EventBus.getDefault().post(eventHotSearchBeanSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventHotSearchBeanFail());
            }
        });
    }

    public void requestHotSearchDynamic() {
        UserDataApi.requestHotSearchDynamic(new OnHttpFinishListener<List<String>>() {
            @Override
            public void onSuccess(List<String> bean) {
                EventHotSearchBeanSuccess eventHotSearchBeanSuccess = new EventHotSearchBeanSuccess();
                eventHotSearchBeanSuccess.setHotData(bean);
                EventBus.getDefault().post(eventHotSearchBeanSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventHotSearchBeanFail());
            }
        });
    }

    /**
     * The upload-permission bean is wrapped in EventUpVideoPermissionSuc, and failure posts an
     * empty EventUpVideoPermissionFail.
     */
    public void requestUpVideoPermission() {
        UserDataApi.requestUpVideoPermission(new OnHttpFinishListener<UpVideoPermissionBean>() {
            @Override
            public void onSuccess(UpVideoPermissionBean bean) {
                EventUpVideoPermissionSuc eventUpVideoPermissionSuc = new EventUpVideoPermissionSuc();
                eventUpVideoPermissionSuc.setUpVideoPermissionBean(bean);
                EventBus.getDefault().post(eventUpVideoPermissionSuc);
            }

            @Override
            public void onFail(MyException exception) {
                EventBus.getDefault().post(new EventUpVideoPermissionFail());
            }
        });
    }

    /**
     * The click is sent without any outcome being reported to the bus.
     */
    public void upLoadClick(String requestJson) {
        UserDataApi.upLoadClick(requestJson, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(MyException exception) {
            }
        });

    }

    /**
     * Unlike the keyed methods, the whole request object is serialised and sent to VipMovieApi.
     * The Boolean result is posted on success, and the exception message travels in
     * EventCheckPermissionFail on failure.
     */
    public void requestCheckPermission(JSONObject req){
        VipMovieApi.checkPlayVideoPermission(req.toJSONString(),new OnHttpFinishListener<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                  EventCheckPermissionSuccess eventCheckPermissionSuccess = new EventCheckPermissionSuccess();
                      eventCheckPermissionSuccess.setaBoolean(data);
                  EventBus.getDefault().post(eventCheckPermissionSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                 EventCheckPermissionFail eventCheckPermissionFail = new EventCheckPermissionFail();
                   eventCheckPermissionFail.setMessage(exception.getMessage());
                 EventBus.getDefault().post(eventCheckPermissionFail);
            }
        });
    }
}

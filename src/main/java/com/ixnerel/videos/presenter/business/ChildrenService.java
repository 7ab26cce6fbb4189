/*
 * Turns string-keyed requests about children and vision tests into network calls, and reports each
 * outcome as an EventBus event. A caller passes invoke a method name and a fastjson JSONObject.
 * invoke finds the matching public method by reflection and runs it on a fresh instance. Most
 * request methods read a JSON text from the payload under their key constant, parse it into a
 * request bean and hand it to UserDataApi. The listener then posts one success or one failure
 * event, so results reach the UI only through EventBus subscribers. No state is kept between
 * calls.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.OtherTestResult;
import com.ixnerel.videos.model.bean.bean.VisionData;
import com.ixnerel.videos.model.bean.bean.VisionResultBean;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCommitFail;
import com.ixnerel.videos.model.bean.eventbus.EventCommitSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteChildrenFail;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteChildrenSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.eventbus.EventOtherResultSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventTestResultFail;
import com.ixnerel.videos.model.bean.eventbus.EventTestResultSuccess;
import com.ixnerel.videos.model.bean.req.DeleteChildrenReq;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.model.bean.req.OtherResultReq;
import com.ixnerel.videos.model.bean.req.VisionTestResultReq;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 儿童  服务
 */

public class ChildrenService implements ServiceManager.IService {
    /**
     * 儿童列表
     */
    public static final String GET_CHILDREN_LIST_KEY = "getChildrenList";
    /**
     * 提交仪测试结果
     */
    public static final String COMMIT_VISION_DATA_KEY = "commitVisionData";
    /**
     * 其他检测结果
     */
    public static final String COMMIT_OTHER_RESULT_KEY = "commitOtherResultKey";
    /**
     * 获取测试结果
     */
    public static final String GET_VISION_TEST_RESULT_KEY = "getVisionTestResult";

    /**
     * Dispatches by name. getMethod matches only a public method with exactly one fastjson
     * JSONObject parameter, so jsonKey must equal a request method name such as getChildrenList. A
     * wrong name, a bad payload or an exception thrown synchronously inside the target all end in
     * the catch. The catch prints the trace and returns without telling the caller. The third
     * argument is not read.
     */
    @Override
    public void invoke(String jsonKey, JSONObject jsonObject, org.json.JSONObject communcateProtocoPetty) {
        Class<?> meObject = null;
        try {
            meObject = Class.forName("com.ixnerel.videos.presenter.business.ChildrenService");
            Method method = meObject.getMethod(jsonKey, JSONObject.class);

            // A new instance per call is enough because the class has no fields. It relies on the
            // no-argument constructor, here the implicit default one.
            Object obj = meObject.getDeclaredConstructor().newInstance();

            method.invoke(obj, jsonObject);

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
     * 获取儿童仪列表
     *
     * @param jsonObject
     */
    public void getChildrenList(final JSONObject jsonObject) {
        // GET_CHILDREN_LIST_KEY is both this method's name and the payload key. A caller sends
        // invoke("getChildrenList", {"getChildrenList": <request JSON>}), and the inner JSON is
        // parsed into GetChildrenListReq.
        final String childrentListReqJstr = jsonObject.getString(GET_CHILDREN_LIST_KEY);
        final GetChildrenListReq childrenListReq = JSONObject.parseObject(childrentListReqJstr, GetChildrenListReq.class);
        UserDataApi.getChildrenList(childrenListReq, new OnHttpFinishListener<List<Children>>() {
            @Override
            public void onSuccess(List<Children> childrenList) {
                List<Children> cacheChildrenList = new ArrayList();
                for (Children children : childrenList) {
                    cacheChildrenList.add(DataUtils.cloneObject(children));
                }

                // Subscribers receive the list objects exactly as the server callback delivered
                // them.
                EventChildrenListSuccess listSuccess = new EventChildrenListSuccess();
                listSuccess.setChildrenList(childrenList);
                EventBus.getDefault().post(listSuccess);
            }

            @Override
            public void onFail(MyException e) {
                // The failure event carries no details; the MyException is dropped here.
                EventChildrenListFail listFail = new EventChildrenListFail();
                EventBus.getDefault().post(listFail);
            }
        });


    }

    /**
     * 提交仪测试结果
     *
     * @param jsonObject
     */
    public void commitVisionData(JSONObject jsonObject) {
        // As with the list request, the key equals the method name: invoke("commitVisionData",
        // {"commitVisionData": <VisionData JSON>}).
        final String visionDataReqJstr = jsonObject.getString(COMMIT_VISION_DATA_KEY);
        final VisionData visionData = JSONObject.parseObject(visionDataReqJstr, VisionData.class);
        UserDataApi.commitVisionData(visionData, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                // Nothing from the response is forwarded. Subscribers only learn that the upload
                // succeeded.
                EventCommitSuccess eventCommitSuccess = new EventCommitSuccess();
                EventBus.getDefault().post(eventCommitSuccess);
            }

            @Override
            public void onFail(MyException e) {
                EventCommitFail eventCommitFail = new EventCommitFail();
                EventBus.getDefault().post(eventCommitFail);
            }
        });
    }

    /**
     * 提交其他检测结果
     *
     * @param jsonObject
     */
    public void commitOtherTestResult(JSONObject jsonObject) {
        // Unlike the other keys, COMMIT_OTHER_RESULT_KEY is not this method's name. invoke is
        // called with "commitOtherTestResult", while the payload key is "commitOtherResultKey".
        final String otherResultReqJstr = jsonObject.getString(COMMIT_OTHER_RESULT_KEY);
        final OtherResultReq otherResultReq = JSONObject.parseObject(otherResultReqJstr, OtherResultReq.class);

        UserDataApi.commitOtherTestResult(otherResultReq, new OnHttpFinishListener<OtherTestResult>() {
            @Override
            public void onSuccess(OtherTestResult otherTestResult) {
                EventOtherResultSuccess success = new EventOtherResultSuccess();
                success.setResult(otherTestResult);
                EventBus.getDefault().post(success);
            }

            @Override
            public void onFail(MyException e) {
                // Failure is posted as the generic EventFail rather than an event specific to this
                // request. A subscriber to EventFail therefore cannot tell from the event alone
                // which request failed.
                EventFail eventFail = new EventFail();
                EventBus.getDefault().post(eventFail);
            }
        });
    }

    /**
     * 删除儿童
     *
     * @param jsonObject
     */
    public void deleteChildren(JSONObject jsonObject) {
        // The id is read as plain text under the literal key "id" and is not parsed into a bean. A
        // value such as "12,15" is sent unchanged in a single request.
        final String jsonString = jsonObject.getString("id");
        DeleteChildrenReq deleteChildrenReq = new DeleteChildrenReq();
        deleteChildrenReq.setId(jsonString);
        UserDataApi.deleteChildren(deleteChildrenReq, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                // The success event carries nothing from the response, only the fact that the
                // delete went through.
                EventDeleteChildrenSuccess deleteChildrenSuccess = new EventDeleteChildrenSuccess();
                EventBus.getDefault().post(deleteChildrenSuccess);
                if (jsonString.contains(",")) {
                    String str[] = jsonString.split(",");
                    for (int i = 0; i < str.length; i++) {

                    }
                }
            }

            @Override
            public void onFail(MyException e) {
                EventDeleteChildrenFail deleteChildrenFail = new EventDeleteChildrenFail();
                // The failure event likewise carries no error details.
                EventBus.getDefault().post(deleteChildrenFail);
            }
        });

    }

    /**
     * 获取测试结果
     *
     * @param jsonObject
     */
    public void getVisionTestResult(JSONObject jsonObject) {
        // The key equals the method name: invoke("getVisionTestResult", {"getVisionTestResult":
        // <VisionTestResultReq JSON>}).
        final String visionTestJstr = jsonObject.getString(GET_VISION_TEST_RESULT_KEY);
        final VisionTestResultReq visionTestResultReq = JSONObject.parseObject(visionTestJstr, VisionTestResultReq.class);
        UserDataApi.getVisionTestResult(visionTestResultReq, new OnHttpFinishListener<VisionResultBean>() {
            @Override
            public void onSuccess(VisionResultBean visionResultBean) {
                EventTestResultSuccess eventTestResultSuccess = new EventTestResultSuccess();
                // The parsed VisionResultBean rides on the event to whichever subscriber shows
                // test results.
                eventTestResultSuccess.setVisionResultBean(visionResultBean);
                EventBus.getDefault().post(eventTestResultSuccess);
            }

            @Override
            public void onFail(MyException e) {
                EventTestResultFail eventTestResultFail = new EventTestResultFail();
                EventBus.getDefault().post(eventTestResultFail);
            }
        });
    }


}

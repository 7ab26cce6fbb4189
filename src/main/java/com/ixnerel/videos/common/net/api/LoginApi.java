/*
 * Login, registration and password recovery requests. Each passes a request object straight to the
 * user data service and returns a User through BaseApi's offline check and main-thread delivery.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.req.LoginReq;
import com.ixnerel.videos.model.bean.req.RegisterReq;

public class LoginApi extends BaseApi {
    /**
     * Unlike the JSON-string APIs, these calls hand request beans to the service, so conversion to
     * the body happens there.
     */
    public static void phoneLogin(LoginReq loginPhoneReq, OnHttpFinishListener<User> listener) {
        subscribeOnUiThread(Service.getUserDataService().login(loginPhoneReq), listener);
    }
    public static void register(RegisterReq reqWX, OnHttpFinishListener<User> listener) {
        subscribeOnUiThread(Service.getUserDataService().register(reqWX), listener);
    }
    public static void forgotPassword(RegisterReq reqWX, OnHttpFinishListener<User> listener) {
        subscribeOnUiThread(Service.getUserDataService().forgotPassword(reqWX), listener);
    }

}

/*
 * Fetches a user's data by id through UserDataApi and, on success, stores the returned User with
 * PaperUtils.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.req.CheckUserReq;

public class BaseUserPresenter {

    public BaseUserPresenter() {

    }
    /**
     * Wraps the id in a CheckUserReq; the outcome is handled in the listener instead of being
     * returned to the caller.
     */
    public void getUserData(String userId){
        CheckUserReq req = new CheckUserReq();
        req.setUserId(userId);
        UserDataApi.checkUser(req, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User data) {
                // Only a successful response writes anything, and it persists the whole User
                // object as received.
                PaperUtils.writeUserData(data);
            }

            @Override
            public void onFail(MyException exception) {
            }
        });
    }
}

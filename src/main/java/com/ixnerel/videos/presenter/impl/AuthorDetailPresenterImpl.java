/*
 * Serves an author's profile screen by turning each view request into a JSON body, sending it
 * through UserDataApi or DynamicApi, and passing the outcome back to the view given at
 * construction. Most methods build a one-key JSONObject ("authorId" or "focusedUserId") and
 * serialize it with toJSONString. requestAuthorVideoData instead sends a caller-built object, and
 * requestReleaseVideoPermission sends no body. Each callback checks mView against null first, so a
 * null view turns every response into a no-op. The requests are independent of each other: no call
 * order is required and mView is the only shared state.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.DynamicApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.AuthorInfoVideoResp;
import com.ixnerel.videos.model.bean.bean.FollowFansCountRep;
import com.ixnerel.videos.model.bean.bean.HomePageUserRep;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;
import com.ixnerel.videos.presenter.AuthorDetailPresenter;
import com.ixnerel.videos.presenter.BaseSquarePresenter;
import com.ixnerel.videos.view.activity.view.AuthorDetailView;

/**
 * Description : 作者详情界面的presenter
 */
public class AuthorDetailPresenterImpl implements AuthorDetailPresenter, BaseSquarePresenter {
    /**
     * The only receiver of results. It is set once in the constructor and never reassigned here,
     * so the null checks in the callbacks matter only if null was passed in.
     */
    private AuthorDetailView mView;

    public AuthorDetailPresenterImpl(AuthorDetailView view) {
        mView = view;
    }

    @Override
    public void requestHomePageEquityPackInfo(String authorId) {
        // The body holds a single key, so authorId "42" is sent as {"authorId":"42"}.
        JSONObject object = new JSONObject();
        object.put("authorId", authorId);
        UserDataApi.requestHomePageEquityPackInfo(object.toJSONString(), new OnHttpFinishListener<VideoCheckPermissionBean>() {
            @Override
            public void onSuccess(VideoCheckPermissionBean videoCheckPermissionBean) {
                if (mView != null) {
                    mView.requestEquityPackSuc(videoCheckPermissionBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    // Only the message text reaches the view; the rest of the MyException is
                    // dropped here.
                    mView.requestEquityPackFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestAuthorVideoData(JSONObject object) {
        // The caller owns the whole body, including any paging keys, and it is sent exactly as
        // built. A null object fails at toJSONString before any request is made.
        UserDataApi.requestHomePageVideo(object.toJSONString(), new OnHttpFinishListener<AuthorInfoVideoResp>() {
            @Override
            public void onSuccess(AuthorInfoVideoResp data) {
                if (mView != null) {
                    mView.requestHomePageVideoSuc(data);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.requestHomePageVideoFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestFollowAndFansCount(String authorID) {
        JSONObject object = new JSONObject();
        // This uses the same one-key body as the equity-pack and user-info requests; only the
        // endpoint and the response type differ.
        object.put("authorId", authorID);
        UserDataApi.requestFollowAndFansCount(object.toJSONString(), new OnHttpFinishListener<FollowFansCountRep>() {
            @Override
            public void onSuccess(FollowFansCountRep data) {
                if (mView != null) {
                    mView.requestFollowFansCountSuc(data);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.requestFollowFansCountFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestHomePageUserInfo(String authorId) {
        JSONObject object = new JSONObject();
        object.put("authorId", authorId);
        UserDataApi.requestHomePageUserInfo(object.toJSONString(), new OnHttpFinishListener<HomePageUserRep>() {
            @Override
            public void onSuccess(HomePageUserRep followFansCountRep) {
                if (mView != null) {
                    mView.requestHomePageUserSuc(followFansCountRep);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.requestHomePageUserFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestReleaseVideoPermission() {
        // This is the only request in this presenter that takes no parameters: no author id or
        // body is sent, only the listener.
        UserDataApi.requestUpVideoPermission(new OnHttpFinishListener<UpVideoPermissionBean>() {
            @Override
            public void onSuccess(UpVideoPermissionBean upVideoPermissionBean) {
                if (mView != null) {
                    mView.requestCheckReleaseVideoSuc(upVideoPermissionBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.requestCheckReleaseVideoFail(e.getMessage());

                }
            }
        });
    }

    @Override
    public void followUser(String focusedUserId) {
        JSONObject object = new JSONObject();
        // followUser and cancelFocus both use the key "focusedUserId", so the two bodies have the
        // same shape even though their parameter names differ.
        object.put("focusedUserId", focusedUserId);
        DynamicApi.follow(object.toJSONString(), new OnHttpFinishListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.onFollowSuccess();
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    // Follow and unfollow failures reach the view without any message, unlike the
                    // profile requests, which pass e.getMessage().
                    mView.onFollowFail();
                }
            }
        });
    }

    @Override
    public void cancelFocus(String focusUserId) {
        JSONObject object = new JSONObject();
        object.put("focusedUserId", focusUserId);
        // This is the reverse of followUser: the same body goes to DynamicApi.cancelFocus, and the
        // result is reported through onCancelSuccess or onCancelFail.
        DynamicApi.cancelFocus(object.toJSONString(), new OnHttpFinishListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.onCancelSuccess();
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onCancelFail();
                }
            }
        });
    }
}

/*
 * Handles the server side of watching videos: claiming and reading rewards for a video, reporting
 * watch time, and daily sign-in. Each method builds a fastjson body where needed and makes one
 * UserDataApi or OtherApi call. The outcome is forwarded to the VideoWatchView, except for the
 * watch-time report, whose outcome goes nowhere. No state is shared between calls apart from the
 * view reference, which nothing here clears.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.UserSignInResp;
import com.ixnerel.videos.model.bean.resp.VideoRewardAmountBean;
import com.ixnerel.videos.model.bean.resp.VideoWatchResp;
import com.ixnerel.videos.presenter.VideoWatchPresenter;
import com.ixnerel.videos.view.activity.view.VideoWatchView;

public class VideoWatchPresenterImpl implements VideoWatchPresenter {

    private VideoWatchView mView;

    public VideoWatchPresenterImpl(VideoWatchView videoWatchView) {
        mView = videoWatchView;
    }

    @Override
    public void requestWatchVideoReward(String videoId, int videoType) {
        // requestWatchVideoReward and requestGetVideoReward send the same body, e.g. videoId "v1"
        // with videoType 2. They use different endpoints and return different types: a
        // VideoWatchResp here and a VideoRewardAmountBean below.
        JSONObject object = new JSONObject();
        object.put("videoId", videoId);
        object.put("videoType", videoType);
        UserDataApi.requestVideoWatchReward(object.toJSONString(), new OnHttpFinishListener<VideoWatchResp>() {
            @Override
            public void onSuccess(VideoWatchResp videoWatchResp) {
                if (mView != null) {
                    mView.onRequestVideoRewardSuc(videoWatchResp);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestVideoRewardFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestGetVideoReward(String videoId, int videoType) {
        JSONObject object = new JSONObject();
        object.put("videoId", videoId);
        object.put("videoType", videoType);
        UserDataApi.requestGetVideoReward(object.toJSONString(), new OnHttpFinishListener<VideoRewardAmountBean>() {
            @Override
            public void onSuccess(VideoRewardAmountBean videoRewardAmountBean) {
                if (mView != null) {
                    mView.onRequestGetVideoRewardSuc(videoRewardAmountBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestGetVideoRewardFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestUpdateWatchVideoTime(long videoTime, String authorId, long watchedTime, String videoId) {
        // Keys differ from parameter names: videoTime goes out as "watchTime" while watchedTime
        // keeps its own name. Swapping the two long arguments would send the values under the
        // wrong keys with no error.
        JSONObject object = new JSONObject();
        object.put("watchTime", videoTime);
        object.put("authorId", authorId);
        object.put("videoId", videoId);
        object.put("watchedTime",watchedTime);
        // Both callbacks are empty, so neither success nor failure reaches the view. The caller
        // gets no signal about whether the report was stored.
        OtherApi.requestUpdateWatchVideoTime(object.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(MyException e) {

            }
        });
    }

    @Override
    public void signIn(String signInTime) {
        // signInTime is sent unchanged under "time", in whatever format the caller passes.
        JSONObject object = new JSONObject();
        object.put("time", signInTime);

        UserDataApi.requestToDaySignIn(object.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.signSuccess(result);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.signFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void canSignIn() {
        // Takes no body. The UserSignInResp goes whole to onRequestUserSignInSuc, and this method
        // shares no state with signIn, so the two can be called in either order.
        UserDataApi.requestCanSignIn(new OnHttpFinishListener<UserSignInResp>() {
            @Override
            public void onSuccess(UserSignInResp userSignInResp) {
                if (mView != null) {
                    mView.onRequestUserSignInSuc(userSignInResp);
                }

            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestUserSignInFail(e.getMessage());
                }
            }
        });
    }

}

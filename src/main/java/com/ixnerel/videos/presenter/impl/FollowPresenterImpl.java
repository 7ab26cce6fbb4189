/*
 * Each method builds a small fastjson object, sends it through DynamicApi and reports the result
 * to the view through a matching success or fail callback; the presenter keeps only the view it
 * was given and holds no paging or follow state, so the caller tracks the current page and which
 * users are followed.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.DynamicApi;
import com.ixnerel.videos.model.bean.bean.FollowDynamicResponse;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.FollowPresenter;
import com.ixnerel.videos.view.activity.view.SquareFollowView;

/**
 * Presenter of the "follow" square: pages of dynamics from followed users, and follow/unfollow.
 */
public class FollowPresenterImpl implements FollowPresenter {

    /**
     * Sent as pageSize with every page request; changing it changes how many dynamics each page
     * brings.
     */
    private static final int PAGE_SIZE = 10;

    private SquareFollowView mView;

    public FollowPresenterImpl(SquareFollowView view) {
        mView = view;
    }

    /**
     * indext is the 1-based page; pages hold 10 items.
     */
    @Override
    public void getFollowDynamic(int indext) {
        JSONObject params = new JSONObject();
        params.put("startPage", indext);
        params.put("pageSize", PAGE_SIZE);
        // The fail callback passes no error to the view, so the view cannot tell one kind of
        // failure from another.
        DynamicApi.getSquareFollow(params.toJSONString(), new OnHttpFinishListener<FollowDynamicResponse>() {
            @Override
            public void onSuccess(FollowDynamicResponse response) {
                mView.onFollowDynamicSuccess(response);
            }

            @Override
            public void onFail(MyException e) {
                mView.onFollowDynamicFail();
            }
        });
    }

    @Override
    public void followUser(String userId) {
        JSONObject params = new JSONObject();
        // Both follow and cancel send the target under focusedUserId; the view gets no id back in
        // its callback, so it must remember which user it asked about.
        params.put("focusedUserId", userId);
        DynamicApi.follow(params.toJSONString(), new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                mView.onFollowSuccess();
            }

            @Override
            public void onFail(MyException e) {
                mView.onFollowFail();
            }
        });
    }

    @Override
    public void cancelFocus(String userId) {
        JSONObject params = new JSONObject();
        params.put("focusedUserId", userId);
        DynamicApi.cancelFocus(params.toJSONString(), new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                mView.onCancelSuccess();
            }

            @Override
            public void onFail(MyException e) {
                mView.onCancelFail();
            }
        });
    }
}

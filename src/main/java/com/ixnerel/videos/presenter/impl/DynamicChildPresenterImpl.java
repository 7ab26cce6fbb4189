/*
 * Loads a paged feed of dynamic posts, fetches one post's video detail, and follows or unfollows
 * users, reporting each outcome to DynamicChildView. Each method builds a fastjson JSONObject and
 * sends its string form through DynamicApi or RecommendMovieApi. The anonymous listener then calls
 * one view method on success and another on failure. The callbacks call mView with no null check,
 * so the view passed to the constructor must stay non-null while requests can still complete.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.DynamicApi;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.DynamicResponse;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.DynamicChildPresenter;
import com.ixnerel.videos.view.activity.view.DynamicChildView;

public class DynamicChildPresenterImpl implements DynamicChildPresenter {

    private DynamicChildView mView;

    public DynamicChildPresenterImpl(DynamicChildView view){
        this.mView = view;
    }
    @Override
    public void getDynamic(int classifyParentId, int startPage) {
        JSONObject params = new JSONObject();
        params.put("classifyParentId", classifyParentId);
        params.put("startPage", startPage);
        // Page size is fixed at 10 and startPage is passed through unchanged, so the caller keeps
        // track of which page to request next.
        params.put("pageSize", 10);
        DynamicApi.getDynamic(params.toJSONString(), new OnHttpFinishListener<DynamicResponse>() {
            @Override
            public void onSuccess(DynamicResponse response) {
                mView.onDynamicSuccess(response);
            }

            @Override
            public void onFail(MyException e) {
                // The exception is dropped; the view only learns that the load failed, not why.
                mView.onDynamicFail();
            }
        });
    }

    @Override
    public void getDynamicDetail(String videoId) {
        JSONObject params = new JSONObject();
        params.put("videoId", videoId);
        // The detail comes from RecommendMovieApi's square video call, not DynamicApi, and arrives
        // already typed as a DynamicBean.
        RecommendMovieApi.getSquareVideoDetail(params.toJSONString(), new OnHttpFinishListener<DynamicBean>() {
            @Override
            public void onSuccess(DynamicBean movieBeanDTO) {
                mView.onSquareVideoDetailSuccess(movieBeanDTO);
            }

            @Override
            public void onFail(MyException e) {
                mView.onVideoDetailFail(e.getMessage());
            }
        });
    }

    @Override
    public void followUser(String focusUseId) {
        JSONObject params = new JSONObject();
        // Both follow and cancel send the target under the key focusedUserId.
        params.put("focusedUserId", focusUseId);
        // Raw listener type: the success payload is ignored and only the fact of success is
        // reported.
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
    public void cancelFocus(String focusUserId) {
        JSONObject params = new JSONObject();
        params.put("focusedUserId", focusUserId);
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

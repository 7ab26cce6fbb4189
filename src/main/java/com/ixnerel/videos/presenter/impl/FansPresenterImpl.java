/*
 * Loads pages of fans and of followed users, and follows or unfollows users from those lists,
 * reporting to FansView. Each method wraps its argument in a fastjson JSONObject and calls
 * DynamicApi. Both list loads report through the same fansListSuccess and fanListFail callbacks,
 * so the view must remember which list it asked for. Follow and unfollow report success only, and
 * no callback checks mView for null.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.DynamicApi;
import com.ixnerel.videos.model.bean.bean.FansOrFocusResponse;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.FansPresenter;
import com.ixnerel.videos.view.activity.view.FansView;

public class FansPresenterImpl implements FansPresenter {

    private FansView mView;

    public FansPresenterImpl(FansView view) {
        this.mView = view;
    }

    @Override
    public void getFansList(int startPage) {
        JSONObject params = new JSONObject();
        // Only startPage is sent; no page size is set here.
        params.put("startPage", startPage);
        // getFansList calls seekFocusUser while getFocusList calls seekFocusedUser; both replies
        // parse into FansOrFocusResponse.
        DynamicApi.seekFocusUser(params.toJSONString(), new OnHttpFinishListener<FansOrFocusResponse>() {
            @Override
            public void onSuccess(FansOrFocusResponse response) {
                mView.fansListSuccess(response);
            }

            @Override
            public void onFail(MyException e) {
                mView.fanListFail();
            }
        });
    }

    @Override
    public void getFocusList(int stargPage) {
        JSONObject params = new JSONObject();
        params.put("startPage", stargPage);
        DynamicApi.seekFocusedUser(params.toJSONString(), new OnHttpFinishListener<FansOrFocusResponse>() {
            @Override
            public void onSuccess(FansOrFocusResponse response) {
                // Reported through the same callback as the fans list, so the view cannot tell the
                // two apart from the callback alone.
                mView.fansListSuccess(response);
            }

            @Override
            public void onFail(MyException e) {
                mView.fanListFail();
            }
        });
    }

    @Override
    public void followUser(String focusUid) {
        JSONObject params = new JSONObject();
        params.put("focusedUserId", focusUid);
        DynamicApi.follow(params.toJSONString(), new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                mView.onFollowSuccess();
            }

            @Override
            public void onFail(MyException e) {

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

            }
        });
    }
}

/*
 * Submits an upload application: fastjson serializes the request object to JSON text, it is sent
 * through OtherApi, and the view is told of success or failure without any data.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.req.ApplyJoinReq;
import com.ixnerel.videos.presenter.ApplyJoinPresenter;
import com.ixnerel.videos.view.activity.view.ApplyJoinView;

public class ApplyJoinPresenterImpl implements ApplyJoinPresenter {

    private ApplyJoinView mView;

    public ApplyJoinPresenterImpl(ApplyJoinView view) {
        mView = view;
    }

    @Override
    public void applyForUpload(ApplyJoinReq req) {
        String jsonStr = JSONObject.toJSONString(req);
        // The listener is raw, so the response arrives as Object and is ignored.
        OtherApi.applyForUpload(jsonStr, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object response) {
                mView.onUploadSuccess();
            }

            @Override
            public void onFail(MyException e) {
                mView.onUploadFail();
            }
        });
    }

}

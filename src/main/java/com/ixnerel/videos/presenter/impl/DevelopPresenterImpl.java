/*
 * Asks the server through VipMovieApi whether a video may be played, and passes the Boolean answer
 * or the failure text to the view when one is set.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.DevelopPresenter;
import com.ixnerel.videos.view.activity.view.DevelopView;

public class DevelopPresenterImpl implements DevelopPresenter {

    private DevelopView mView;

    public DevelopPresenterImpl(DevelopView view) {
        this.mView = view;
    }

    @Override
    public void checkPlayVideoPermission(String VideoId) {
        JSONObject object = new JSONObject();
        // The id is sent under the key videoId inside a JSON string.
        object.put("videoId", VideoId);
        VipMovieApi.checkPlayVideoPermission(object.toJSONString(), new OnHttpFinishListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mView != null) {
                    mView.onRequestCheckSuc(aBoolean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestCheckFail(e.getMessage());
                }
            }
        });
    }
}

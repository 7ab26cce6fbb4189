/*
 * Loads pages of videos for a VIP hot label and checks whether a given video may be played. Each
 * response, or the failure message, goes to the VipFlagView.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.VipFlagMovieResponse;
import com.ixnerel.videos.presenter.VipFlagPresenter;
import com.ixnerel.videos.view.activity.view.VipFlagView;

public class VipFlagPresenterImpl implements VipFlagPresenter {

    private VipFlagView mView;

    public VipFlagPresenterImpl(VipFlagView view) {
        mView = view;
    }

    @Override
    public void getVipFlagVideo(int vipHotLabel, int startPage, int pageSize) {
        // Paging values are sent unchanged: startPage 1, pageSize 20 and vipHotLabel 3 give a body
        // with exactly those three numbers. The presenter keeps no page counter, so the caller
        // must track which page comes next.
        JSONObject object = new JSONObject();
        object.put("startPage", startPage);
        object.put("pageSize", pageSize);
        object.put("vipHotLabel", vipHotLabel);
        VipMovieApi.getVipTagMovieData(object.toJSONString(), new OnHttpFinishListener<VipFlagMovieResponse>() {
            @Override
            public void onSuccess(VipFlagMovieResponse result) {
                if (mView != null) {
                    mView.getVideoSuccess(result);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestVipTagMovieFail(e.getMessage());
                }
            }

        });
    }


    /**
     * position is never sent to the server. The callbacks capture it and hand it back on both
     * success and failure, matching the answer to the list item that asked.
     */
    @Override
    public void checkVideoLookPermission(String videoId, int position) {
        JSONObject object = new JSONObject();
        object.put("videoId", videoId);
        VipMovieApi.checkPlayVideoPermission(object.toJSONString(), new OnHttpFinishListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isLook) {
                if (mView != null) {
                    mView.onRequestPermissionSuc(isLook, position);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestPermissionFail(e.getMessage(), position);
                }
            }
        });
    }
}

/*
 * Requests the user's fire list from FireApi one page at a time and checks whether a chosen video
 * may be played. Both methods send a fastjson body and forward the result to MyFireView. The
 * permission check echoes back the list position of the tapped item.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.FireApi;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.MyFireResp;
import com.ixnerel.videos.presenter.MyFirePresenter;
import com.ixnerel.videos.view.activity.view.MyFireView;

public class MyFirePresenterImpl implements MyFirePresenter {

    private MyFireView mView;
    public MyFirePresenterImpl(MyFireView myFireView){
        this.mView = myFireView;
    }


    @Override
    public void getMyFireList(int currentPage) {
        JSONObject object = new JSONObject();
        object.put("startPage",currentPage);
        object.put("pageSize",10);
        FireApi.getMyFire(object.toJSONString(), new OnHttpFinishListener<MyFireResp>() {
            @Override
            public void onSuccess(MyFireResp myFireResp) {
                mView.getMyFireSuccess(myFireResp);
            }

            @Override
            public void onFail(MyException error) {
                mView.getMyFireFail();
            }
        });
    }

    @Override
    public void checkVideoLookPermission(String videoId, final int clickPosition) {

        JSONObject object = new JSONObject();
        object.put("videoId",videoId);
        VipMovieApi.checkPlayVideoPermission(object.toJSONString(), new OnHttpFinishListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mView != null){
                    mView.onRequestPermissionSuc(aBoolean,clickPosition);
                }
            }

            @Override
            public void onFail(MyException error) {
                if (mView != null){
                    mView.onRequestPermissionFail(error.getMessage(),clickPosition);
                }
            }
        });
    }
}

/*
 * Manages the user's uploaded videos: it loads them page by page, changes a video's status and
 * deletes one. Each method sends a fastjson body through RecommendMovieApi. The parsed bean, or
 * the error message, goes to the MyUpLoadVideoView given at construction, and the view is skipped
 * when that reference is null. The three requests share no state, so they may be called in any
 * order.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.MyUpVideoBean;
import com.ixnerel.videos.model.bean.bean.UpVideoBean;
import com.ixnerel.videos.presenter.MyUpLoadVideoPresenter;
import com.ixnerel.videos.view.activity.view.MyUpLoadVideoView;

public class MyUpLoadVideoPresenterImpl implements MyUpLoadVideoPresenter {

    private MyUpLoadVideoView upLoadVideoView;

    public MyUpLoadVideoPresenterImpl(MyUpLoadVideoView view){
        this.upLoadVideoView = view;
    }


    @Override
    public void requestMyUpVideo(int startPage, int pageSize) {

        JSONObject object = new JSONObject();
        object.put("startPage",startPage);
        object.put("pageSize",pageSize);
        RecommendMovieApi.requestMyUpVideo(object.toJSONString(), new OnHttpFinishListener<MyUpVideoBean>() {
            @Override
            public void onSuccess(MyUpVideoBean upVideoBeans) {

                if (upLoadVideoView != null){
                    upLoadVideoView.onRequestUpVideoSuc(upVideoBeans);
                }
            }

            @Override
            public void onFail(MyException error) {


                if (upLoadVideoView != null){
                    upLoadVideoView.onRequestUpVideoFail(error.getMessage());
                }
            }
        });
    }

    @Override
    public void requestOperateVideo(int videoId, String action) {
        JSONObject object = new JSONObject();
        object.put("videoId",videoId);
        object.put("status",action);
        RecommendMovieApi.requestOperateVideo(object.toJSONString(), new OnHttpFinishListener<UpVideoBean>() {
            @Override
            public void onSuccess(UpVideoBean upVideoBeans) {

                if (upLoadVideoView != null){
                    upLoadVideoView.onRequestOperateVideoSuc(upVideoBeans);
                }
            }

            @Override
            public void onFail(MyException error) {

                if (upLoadVideoView != null){
                    upLoadVideoView.onRequestOperateVideoFail(error.getMessage());
                }
            }
        });
    }

    @Override
    public void requestDelVideo(int videoId) {

        JSONObject object = new JSONObject();
        object.put("videoId",videoId);
        RecommendMovieApi.requestDelUpVideo(object.toJSONString(), new OnHttpFinishListener<UpVideoBean>() {
            @Override
            public void onSuccess(UpVideoBean upVideoBeans) {

                if (upLoadVideoView != null){
                    upLoadVideoView.onRequestDelVideoSuc(upVideoBeans);
                }
            }

            @Override
            public void onFail(MyException error) {

                if (upLoadVideoView != null){
                    upLoadVideoView.onRequestDelVideoFail(error.getMessage());
                }
            }
        });
    }
}

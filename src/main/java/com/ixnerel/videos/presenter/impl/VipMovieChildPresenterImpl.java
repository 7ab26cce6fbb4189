/*
 * Serves VIP movie list pages: fetching a category page, adding and removing a favourite, checking
 * play permission and loading video details. Permission and detail results go to any
 * BaseMoviePermissionView. List and favourite results are delivered only when the view is also a
 * VipMovieChildView and are otherwise dropped. Request bodies are JSON strings built with
 * fastjson.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.VipMovieBean;
import com.ixnerel.videos.model.bean.req.CollectReq;
import com.ixnerel.videos.presenter.VipMovieChildPresenter;
import com.ixnerel.videos.view.activity.view.BaseMoviePermissionView;
import com.ixnerel.videos.view.activity.view.VipMovieChildView;

/**
 * With T bound to BaseMoviePermissionView, the permission and detail methods call the view
 * directly. Reaching the VipMovieChildView callbacks needs the runtime casts below.
 */
public class VipMovieChildPresenterImpl<T extends BaseMoviePermissionView> implements VipMovieChildPresenter {

    private T mView;

    public VipMovieChildPresenterImpl(T view) {
        mView = view;
    }

    @Override
    public void requestVipMovie(int type, int startPage, int pageSize) {
        JSONObject object = new JSONObject();
        // type travels under the key "classifyParentId", while startPage and pageSize are passed
        // straight through.
        object.put("classifyParentId", type);
        object.put("startPage", startPage);
        object.put("pageSize", pageSize);
        VipMovieApi.seekVideo(object.toJSONString(), new OnHttpFinishListener<VipMovieBean>() {
            @Override
            public void onSuccess(VipMovieBean vipMovieBean) {
                // A view that is not a VipMovieChildView gets no callback at all, for either
                // success or failure.
                if (null != mView && mView instanceof VipMovieChildView) {
                    ((VipMovieChildView) mView).requestVipMovieContentSuc(vipMovieBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (null != mView && mView instanceof VipMovieChildView) {
                    ((VipMovieChildView) mView).requestVipMovieContentFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void collectMethod(String videoId) {
        CollectReq req = new CollectReq();
        // Requires a user saved locally. The id comes from PaperUtils.readUserData(), and a null
        // user makes getUserid() throw before any request is sent.
        User user = PaperUtils.readUserData();
        req.setUserId(user.getUserid());
        req.setVideoId(videoId);
        // Unlike the other methods, this body is the serialized CollectReq bean rather than a
        // hand-built JSONObject.
        String collectReq = JSON.toJSONString(req);
        UserDataApi.requestCollectVideo(collectReq, new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String id) {
                if (null != mView && mView instanceof VipMovieChildView) {
                    ((VipMovieChildView) mView).onCollectSuccess(id);
                }
            }

            @Override
            public void onFail(MyException exception) {
                // Collect and uncollect failures reach the view with no message, because the
                // exception is dropped here.
                if (null != mView && mView instanceof VipMovieChildView) {
                    ((VipMovieChildView) mView).onCollectFail();
                }
            }
        });
    }

    @Override
    public void deleteCollectMethod(String collectorId) {
        JSONObject object = new JSONObject();
        // Removal sends a collect record id under "id", not the video id that collectMethod sends.
        object.put("id", collectorId);
        UserDataApi.requestDelCollectVideo(object.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (null != mView && mView instanceof VipMovieChildView) {
                    ((VipMovieChildView) mView).cancelCollectionSuccess(result);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (null != mView && mView instanceof VipMovieChildView) {
                    ((VipMovieChildView) mView).cancelCollectionFail();
                }
            }
        });
    }

    @Override
    public void checkPlayVideoPermission(String videoId, int position) {
        JSONObject object = new JSONObject();
        object.put("videoId", videoId);
        VipMovieApi.checkPlayVideoPermission(object.toJSONString(), new OnHttpFinishListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    mView.onRequestCheckSuc(result, position);
                }
            }

            @Override
            public void onFail(MyException e) {
                // Unlike VipFlagPresenterImpl's permission check, this failure callback gets no
                // position, so the view cannot tell which item's check failed.
                if (mView != null) {
                    mView.onRequestCheckFail(e.getMessage());
                }
            }
        });
    }

    /********  播放视频  ********/
    @Override
    public void requestPlayVideoDetail(String videoId) {
        // The detail lookup goes through RecommendMovieApi rather than VipMovieApi. Its
        // MovieBeanDTO is handed to the view as received.
        JSONObject object = new JSONObject();
        object.put("videoId", videoId);
        RecommendMovieApi.getVideoDetail(object.toJSONString(), new OnHttpFinishListener<MovieBeanDTO>() {
            @Override
            public void onSuccess(MovieBeanDTO movieBeanDTO) {
                if (mView != null) {
                    mView.onVideoDetailSuccess(movieBeanDTO);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onVideoDetailFail(e.getMessage());
                }
            }
        });
    }
}

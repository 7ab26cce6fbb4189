/*
 * Drives a video detail screen. It loads a video's detail, its recommendations and sequels, checks
 * play permission, adds or removes the video from the user's collection and fetches parameters for
 * the phone model. It extends BaseFirePresenterImpl, which receives the same view, and keeps its
 * own typed reference for these callbacks. Every method builds a fastjson body, calls one helper
 * from UserDataApi, RecommendMovieApi, VipMovieApi or OtherApi, and relays the result through an
 * anonymous OnHttpFinishListener. Only the permission check tests the view for null before calling
 * it.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.SequelVideoBean;
import com.ixnerel.videos.model.bean.req.CollectReq;
import com.ixnerel.videos.presenter.MovieDetailPresenter;
import com.ixnerel.videos.view.activity.view.MovieDetailView;

import java.util.List;

public class MovieDetailPresenterImpl extends BaseFirePresenterImpl implements MovieDetailPresenter {

    /**
     * The same object passed to the superclass, kept here with its MovieDetailView type so the
     * detail-specific callbacks can be reached.
     */
    private MovieDetailView mView;

    public MovieDetailPresenterImpl(MovieDetailView movieDetailView){
        super(movieDetailView);
        mView = movieDetailView;
    }

    @Override
    public void collectVideo(String videoId) {
        CollectReq req = new CollectReq();

        // Guards the getUserid call: when no user data is stored, the request goes out with a null
        // userId instead of throwing a NullPointerException.
        if (PaperUtils.readUserData() != null) {
            req.setUserId(PaperUtils.readUserData().getUserid());
        }else {
            req.setUserId(null);
        }
        req.setVideoId(videoId);
        UserDataApi.requestCollectVideo(JSON.toJSONString(req), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.onCollectSuccess(s);
            }

            @Override
            public void onFail(MyException error) {
                mView.onCollectFail();
            }
        });
    }

    @Override
    public void cancelCollectVideo(String collectionId) {
        JSONObject object = new JSONObject();
        object.put("id", collectionId);
        UserDataApi.requestDelCollectVideo(object.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {

                mView.cancelCollectionSuccess(s);
            }

            @Override
            public void onFail(MyException error) {
                mView.cancelCollectionFail();
            }
        });
    }

    @Override
    public void getDetailRecommend(String videoId) {

        JSONObject object = new JSONObject();
        object.put("videoId",videoId);
        RecommendMovieApi.videoDetailRecommend(object.toJSONString(), new OnHttpFinishListener<List<MovieBeanDTO>>() {
            @Override
            public void onSuccess(List<MovieBeanDTO> movieBeanDTOS) {
                mView.onDetailRecommendSuccess(movieBeanDTOS);
            }

            @Override
            public void onFail(MyException error) {
                mView.onDetailRecommendFail();
            }
        });

    }

    @Override
    public void getSquareRecommend(String videoId) {

        JSONObject object = new JSONObject();
        object.put("videoId",videoId);
        RecommendMovieApi.sequelRecommend(object.toJSONString(), new OnHttpFinishListener<List<MovieBeanDTO>>() {
            @Override
            public void onSuccess(List<MovieBeanDTO> movieBeanDTOS) {
                mView.onDetailRecommendSuccess(movieBeanDTOS);
            }

            @Override
            public void onFail(MyException error) {
                mView.onDetailRecommendFail();
            }
        });

    }

    @Override
    public void getSequelVideo(String videoId,int pageStart,int pageSize) {
        JSONObject object = new JSONObject();
        object.put("videoId",videoId);
        object.put("startPage",pageStart);
        object.put("pageSize",pageSize);
        RecommendMovieApi.sequelVideoDetail(object.toJSONString(), new OnHttpFinishListener<SequelVideoBean>() {
            @Override
            public void onSuccess(SequelVideoBean movieBeanDTOS) {
                mView.onSequelVideoSuccess(movieBeanDTOS);
            }

            @Override
            public void onFail(MyException error) {
                mView.onSequelVideoFail();
            }
        });
    }

    @Override
    public void getVideoDetail(String videoId,int type) {
        JSONObject object = new JSONObject();
        object.put("videoId",videoId);
        if (type == 0) {
            RecommendMovieApi.getVideoDetail(object.toJSONString(), new OnHttpFinishListener<MovieBeanDTO>() {
                @Override
                public void onSuccess(MovieBeanDTO movieBeanDTO) {
                    mView.onVideoDetailSuccess(movieBeanDTO);
                }

                @Override
                public void onFail(MyException error) {
                    mView.onVideoDetailFail();
                }
            });
        }else if (type == 1){
            RecommendMovieApi.getSquareVideoDetail(object.toJSONString(), new OnHttpFinishListener<DynamicBean>() {
                @Override
                public void onSuccess(DynamicBean movieBeanDTO) {
                    mView.onSquareVideoDetailSuccess(movieBeanDTO);
                }

                @Override
                public void onFail(MyException error) {
                    mView.onVideoDetailFail();
                }
            });
        }
    }

    @Override
    public void checkVideoLookPermission(String videoId,final int clickPosition,final int platForm,final int isSequel) {


        JSONObject object = new JSONObject();
        object.put("videoId",videoId);
        VipMovieApi.checkPlayVideoPermission(object.toJSONString(), new OnHttpFinishListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mView != null){
                    mView.onRequestPermissionSuc(aBoolean,clickPosition,platForm,isSequel);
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

    @Override
    public void getPhoneParams(String phoneModel) {
        String cutPhoneModel ;
        // For example, "SM-G9600" becomes "SM-", and "AB-1-2" becomes "AB-" because only the first
        // dash counts; a model without a dash is used whole.
        if (phoneModel.contains("-")){

            // model prefix up to and including the first dash
            cutPhoneModel = phoneModel.substring(0,phoneModel.indexOf("-") + 1);

        }else {
            cutPhoneModel = phoneModel;
        }
        JSONObject object = new JSONObject();
        object.put("phoneModel",phoneModel);
        object.put("os","");
        object.put("cutPhoneModel",cutPhoneModel);
        // Both the full model and its shortened form are sent; the reply reaches the view as a raw
        // string, and a failure produces no view call.
        OtherApi.getPhoneParams(object.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {


                mView.onPhoneParamsSuccess(s);

            }

            @Override
            public void onFail(MyException error) {

            }
        });

    }
}

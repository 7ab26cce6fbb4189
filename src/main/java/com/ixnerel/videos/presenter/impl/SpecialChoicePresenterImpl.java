/*
 * Loads VIP flags and exclusive recommendations for a movie-selection screen, and checks whether
 * the user may play a given video. Requests go through VipMovieApi or UserDataApi, and results
 * return to SpecialChoiceView. checkVideoLookPermission carries the caller's list position into
 * both of its callbacks, so the view can match each answer to an item.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.VipFlagBean;
import com.ixnerel.videos.presenter.SpecialChoicePresenter;
import com.ixnerel.videos.view.activity.view.SpecialChoiceView;

import java.util.List;

public class SpecialChoicePresenterImpl implements SpecialChoicePresenter {

    private SpecialChoiceView mView;

    public SpecialChoicePresenterImpl(SpecialChoiceView mView){
        this.mView = mView;
    }

    @Override
    public void getVipHotFlag() {
        VipMovieApi.getVipFlag(new OnHttpFinishListener<List<VipFlagBean>>() {
            @Override
            public void onSuccess(List<VipFlagBean> vipFlagBeans) {
                // The flag list is handed to the view unchanged; onFail below makes no view call.
                mView.onVipHotFlagSuccess(vipFlagBeans);
            }

            @Override
            public void onFail(MyException e) {
            }
        });
    }

    @Override
    public void checkVideoLookPermission(String id,int position) {
        JSONObject object = new JSONObject();
        // Only the video id is sent, under "videoId". The position never leaves the device: the
        // listener captures it (so it must be effectively final) and hands it back unchanged.
        object.put("videoId",id);
        VipMovieApi.checkPlayVideoPermission(object.toJSONString(), new OnHttpFinishListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if(mView != null){
                    // The Boolean is passed as the boxed object, so a null reply reaches the view
                    // as null rather than false.
                    mView.onRequestPermissionSuc(aBoolean,position);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView != null){
                    // The failure path carries the same position, so the view can reset the right
                    // item.
                    mView.onRequestPermissionFail(e.getMessage(),position);
                }
            }
        });
    }

    @Override
    public void getExclusiveRecommend() {
        // No body is sent; the recommended movies arrive as a list of MovieBeanDTO.
        UserDataApi.getExclusiveRecommend(new OnHttpFinishListener<List<MovieBeanDTO>>() {
            @Override
            public void onSuccess(List<MovieBeanDTO> movieBeanDTOS) {
                if(mView != null){
                    mView.onRequestExclusiveRecommendSuc(movieBeanDTOS);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView != null){
                    mView.onRequestExclusiveRecommendFail(e.getMessage());
                }
            }
        });
    }
}

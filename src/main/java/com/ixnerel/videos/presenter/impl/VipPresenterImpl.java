/*
 * Relays two account requests for the video VIP screen to its view. getVideoEquityPermission posts
 * an empty JSON object to UserDataApi.checkVideoPermission and forwards either the result or the
 * failure message. getVideoPackageProfit fetches a list of profit entries and passes it on when
 * the call succeeds. Each callback checks mView for null before using it, and the presenter keeps
 * no other state.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;
import com.ixnerel.videos.model.bean.bean.VideoProfitBean;
import com.ixnerel.videos.presenter.VipPresenter;
import com.ixnerel.videos.view.activity.view.VipView;

import java.util.List;

public class VipPresenterImpl implements VipPresenter {
    
    private VipView mView;
    
    public VipPresenterImpl(VipView mView) {
        this.mView = mView;
    }
    
    @Override
    public void getVideoEquityPermission() {
        // An empty JSONObject serialises to "{}", so the permission request carries no fields.
        JSONObject json = new JSONObject();
        UserDataApi.checkVideoPermission(json.toJSONString(),
                new OnHttpFinishListener<VideoCheckPermissionBean>() {
                    @Override
                    public void onSuccess(VideoCheckPermissionBean result) {
                        if (mView != null) {
                            mView.onRequestPermissionSuc(result);
                        }
                    }
                    
                    @Override
                    public void onFail(MyException e) {
                        if (mView != null) {
                            // The view gets only the exception's message text, not the exception
                            // itself.
                            mView.onRequestPermissionFail(e.getMessage());
                        }
                    }
                });
    }
    
    @Override
    public void getVideoPackageProfit() {
        
        UserDataApi.videoPackageProfit(new OnHttpFinishListener<List<VideoProfitBean>>() {
            @Override
            public void onSuccess(List<VideoProfitBean> result) {
                if (mView != null) {
                    mView.onProfitSuccess(result);
                }
            }
            
            @Override
            public void onFail(MyException e) {
            
            }
        });
    }
}

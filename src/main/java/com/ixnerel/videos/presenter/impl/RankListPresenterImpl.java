/*
 * Feeds a ranking screen with three independent server calls: a paged rank list from FireApi, a
 * playback permission check for one video from VipMovieApi, and the rank banners from OtherApi.
 * Every result goes to the RankListView held since construction. Success goes to the matching Suc
 * callback, and failure goes to the matching Fail callback with the exception message. Each
 * callback does nothing when the view is null. The calls share no state, so they may be issued in
 * any order.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.FireApi;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.RankListBeanResp;
import com.ixnerel.videos.presenter.RankListPresenter;
import com.ixnerel.videos.view.activity.view.RankListView;

import java.util.List;

public class RankListPresenterImpl implements RankListPresenter {

    private RankListView mView;

    public RankListPresenterImpl(RankListView rankListView) {
        mView = rankListView;
    }

    @Override
    public void getRankListData(int startPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        // For page 2 with size 10 the body carries startPage 2 and pageSize 10; the explicit
        // Integer.valueOf gives the same boxing as put with a plain int.
        jsonObject.put("startPage", Integer.valueOf(startPage));
        jsonObject.put("pageSize", Integer.valueOf(pageSize));
        FireApi.getRankListData(jsonObject.toJSONString(), new OnHttpFinishListener<RankListBeanResp>() {
            @Override
            public void onSuccess(RankListBeanResp o) {
                if (mView != null) {
                    mView.onRequestRankListDataSuc(o);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (mView != null) {
                    mView.onRequestRankListDataFail(exception.getMessage());
                }
            }
        });
    }

    @Override
    public void checkPlayVideoPermission(String videoId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        // The server's Boolean answer is forwarded untouched; the decision whether to play is left
        // to the view.
        VipMovieApi.checkPlayVideoPermission(jsonObject.toJSONString(), new OnHttpFinishListener<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                if (mView != null) {
                    mView.onRequestCheckSuc(o);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (mView != null) {
                    mView.onRequestCheckFail(exception.getMessage());
                }
            }
        });
    }

    @Override
    public void getRankBanner() {
        // No body is sent; the banner list is forwarded as received.
        OtherApi.requestRankBanner(new OnHttpFinishListener<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> o) {
                if (mView != null) {
                    mView.onRequestBannerSuc(o);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (mView != null) {
                    mView.onRequestBannerFail(exception.getMessage());
                }
            }
        });
    }
}

/*
 * Forwards requests from the collect-praise gift screen to VipMovieApi and OtherApi and reports
 * each outcome to the view. Calls that take parameters put them into a small fastjson object and
 * send it as a JSON string. Every callback skips the view when it is null, so results for a
 * presenter built with a null view are dropped.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftBean;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftUserBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.CollectPraiseSendGiftUserResp;
import com.ixnerel.videos.presenter.CollectPraiseSendGiftPresenter;
import com.ixnerel.videos.view.activity.view.CollectPraiseSendGiftView;

import java.util.List;

public class CollectPraiseSendGiftPresenterImpl implements CollectPraiseSendGiftPresenter {

    private CollectPraiseSendGiftView mView;

    public CollectPraiseSendGiftPresenterImpl(CollectPraiseSendGiftView view) {
        this.mView = view;
    }

    @Override
    public void getCollectPraiseGiftData() {
        VipMovieApi.getCollectPraiseGiftData(new OnHttpFinishListener<CollectPraiseSendGiftBean>() {
            @Override
            public void onSuccess(CollectPraiseSendGiftBean collectPraiseSendGiftBean) {
                if (mView != null) {
                    mView.onCollectPraiseSendGiftSuc(collectPraiseSendGiftBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onCollectPraiseSendGiftFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getCollectPraiseJoinerData(int startPage, int pageSize) {
        JSONObject object = new JSONObject();
        object.put("startPage", startPage);
        object.put("pageSize", pageSize);
        VipMovieApi.getCollectPraiseJoinerData(object.toJSONString(), new OnHttpFinishListener<CollectPraiseSendGiftUserResp>() {
            @Override
            public void onSuccess(CollectPraiseSendGiftUserResp collectPraiseSendGiftUserResp) {
                if (mView != null) {
                    mView.onCollectPraiseJoinerSuc(collectPraiseSendGiftUserResp);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onCollectPraiseJoinerFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void searchCollectPraiseUser(String content) {
        JSONObject object = new JSONObject();
        object.put("content", content);
        VipMovieApi.requestSearchCollectPraiseUser(object.toJSONString(), new OnHttpFinishListener<List<CollectPraiseSendGiftUserBean>>() {
            @Override
            public void onSuccess(List<CollectPraiseSendGiftUserBean> collectPraiseSendGiftUserBeans) {
                if (mView != null) {
                    mView.onSearchCollectPraiseJoinerSuc(collectPraiseSendGiftUserBeans);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onCollectPraiseJoinerFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestClickUserPraise(int id) {
        JSONObject object = new JSONObject();
        object.put("id", id);
        VipMovieApi.requestClickUserPraise(object.toJSONString(), new OnHttpFinishListener<CollectPraiseSendGiftUserBean>() {
            @Override
            public void onSuccess(CollectPraiseSendGiftUserBean collectPraiseSendGiftUserBean) {
                if (mView != null) {
                    mView.onClickUserPraiseSuc(collectPraiseSendGiftUserBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onClickUserPraiseFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestJoinCollectGift() {
        OtherApi.requestJoinCollectGift(new OnHttpFinishListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (mView != null) {
                    mView.onJoinCollectGiftSuc(integer);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onJoinCollectGiftFail(e.getMessage());
                }
            }
        });
    }
}

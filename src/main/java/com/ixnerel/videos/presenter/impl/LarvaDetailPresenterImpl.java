/*
 * Sends the series id to RecommendMovieApi as a JSON string and passes the answer to the
 * LarvaView. A non-null list counts as success; a null list or a failed request counts as failure.
 * Both callbacks check mView for null first.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.model.bean.bean.LarvaBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.LarvaDetailPresenter;
import com.ixnerel.videos.view.activity.view.LarvaView;

import java.util.List;

/**
 * Loads the sections (series with their episodes) of the animation page.
 */
public class LarvaDetailPresenterImpl implements LarvaDetailPresenter {

    private LarvaView mView;

    public LarvaDetailPresenterImpl(LarvaView view) {
        mView = view;
    }

    @Override
    public void getLarvaDetail(int id) {
        // The request body is a JSON object with one field, so id 7 is sent as {"id":7}.
        JSONObject object = new JSONObject();
        object.put("id", id);
        RecommendMovieApi.getLarvaMovieData(object.toJSONString(), new OnHttpFinishListener<List<LarvaBean>>() {
            @Override
            public void onSuccess(List<LarvaBean> larvaBeans) {
                // With no view there is nobody to tell, so the result is dropped.
                if (mView == null) {
                    return;
                }
                // Only null counts as failure. An empty list still goes to onLarvaSuccess.
                if (larvaBeans != null) {
                    mView.onLarvaSuccess(larvaBeans);
                } else {
                    mView.onLarvaFail();
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onLarvaFail();
                }
            }
        });
    }
}

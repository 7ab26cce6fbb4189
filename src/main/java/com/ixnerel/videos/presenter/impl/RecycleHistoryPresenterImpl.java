/*
 * Loads two things for a recycle-history screen through FireApi: a list of configuration entries,
 * and the user's hot-value history for a request the caller has already encoded. Results go to the
 * MyRecycleHistoryView set at construction, and the two calls are independent of each other.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.FireApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.RecycleHistoryConfigurationBean;
import com.ixnerel.videos.model.bean.resp.UserRecycleHistoryResp;
import com.ixnerel.videos.presenter.RecycleHistoryPresenter;
import com.ixnerel.videos.view.activity.view.MyRecycleHistoryView;

import java.util.List;

public class RecycleHistoryPresenterImpl implements RecycleHistoryPresenter {

    private MyRecycleHistoryView mView;

    public RecycleHistoryPresenterImpl(MyRecycleHistoryView mView) {
        this.mView = mView;
    }

    @Override
    public void getHistoryConfiguration() {
        FireApi.getHistoryConfiguration(new OnHttpFinishListener<List<RecycleHistoryConfigurationBean>>() {
            @Override
            public void onSuccess(List<RecycleHistoryConfigurationBean> o) {
                // The configuration list is passed to the view as received.
                mView.getConfigurationSuccess(o);
            }

            @Override
            public void onFail(MyException exception) {

            }
        });
    }

    @Override
    public void getRecycleHistory(String params) {
        // params is sent as the request body without changes, so the caller must build the
        // complete body.
        FireApi.getUserHotValueHistory(params, new OnHttpFinishListener<UserRecycleHistoryResp>() {
            @Override
            public void onSuccess(UserRecycleHistoryResp o) {
                mView.getHistorySuccess(o);
            }

            @Override
            public void onFail(MyException exception) {
                mView.getHistoryFail();
            }
        });
    }
}

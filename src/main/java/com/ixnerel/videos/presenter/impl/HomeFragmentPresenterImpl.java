/*
 * Sends two independent requests, each answered on the view through its own callback and dropped
 * if the view is null by then: the tab config goes through OtherApi, and the category list goes
 * through RecommendMovieApi with a fastjson body.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.model.bean.bean.HomeCategoryBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.HomeScrollTabBean;
import com.ixnerel.videos.presenter.HomeFragmentPresenter;
import com.ixnerel.videos.view.activity.view.HomeFragmentView;

import java.util.List;

/**
 * Home tab presenter: which scrolling tabs are open (recommend, rank, dynamic) and the top-level
 * categories.
 */
public class HomeFragmentPresenterImpl implements HomeFragmentPresenter {

    private HomeFragmentView mView;

    public HomeFragmentPresenterImpl(HomeFragmentView view) {
        mView = view;
    }

    @Override
    public void getHomeScrollTabConfig() {
        // The config bean is passed on unchanged; on failure the view gets a separate callback
        // that carries no error detail.
        OtherApi.requestHomeScrollTabConfig(new OnHttpFinishListener<HomeScrollTabBean>() {
            @Override
            public void onSuccess(HomeScrollTabBean homeScrollTabBean) {
                if (mView != null) {
                    mView.onHomeScrollTabConfigSuc(homeScrollTabBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onHomeScrollTabConfigFail();
                }
            }
        });
    }

    /**
     * The caller passes its youth-mode flag (1 in youth mode, else 0), sent as youthModel.
     */
    @Override
    public void getHomeCategory(int categoryId) {
        JSONObject object = new JSONObject();
        // This is the only key sent, so the category list depends on this flag alone.
        object.put("youthModel", categoryId);
        RecommendMovieApi.getHomeCategory(object.toJSONString(), new OnHttpFinishListener<List<HomeCategoryBean>>() {
            @Override
            public void onSuccess(List<HomeCategoryBean> homeCategoryBeans) {
                if (mView != null) {
                    mView.onHomeCategorySuccess(homeCategoryBeans);
                }
            }

            // Failures are ignored: the view gets no callback, so it keeps whatever categories it
            // already shows.
            @Override
            public void onFail(MyException e) {
            }
        });
    }
}

/*
 * Fetches banner lists for a BannerView, either for one category or for the home recommendation
 * area. Both methods end in the same getBannerSuccess and getBannerFail callbacks, so the view
 * cannot tell from the callback which request answered.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.OtherPresenter;
import com.ixnerel.videos.view.activity.view.BannerView;

import java.util.List;

public class OtherPresenterImpl implements OtherPresenter {

    private BannerView mView;

    public OtherPresenterImpl(BannerView bannerView){
        mView = bannerView;
    }

    @Override
    public void getBanner(long classifyParentId) {
        JSONObject object = new JSONObject();
        object.put("classifyParentId",classifyParentId);
        OtherApi.getBannerList(object.toJSONString(), new OnHttpFinishListener<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> bannerBeans) {
                mView.getBannerSuccess(bannerBeans);
            }

            @Override
            public void onFail(MyException error) {
                mView.getBannerFail();

            }
        });
    }

    @Override
    public void getHomeRecommendBanner() {
        OtherApi.getHomeRecommendBannerList(new OnHttpFinishListener<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> bannerBeans) {
                mView.getBannerSuccess(bannerBeans);
            }

            @Override
            public void onFail(MyException error) {
                mView.getBannerFail();
            }
        });
    }
}

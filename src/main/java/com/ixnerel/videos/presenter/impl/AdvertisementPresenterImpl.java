/*
 * Fetches advertisements for a view of type T in two ways: the no-argument call uses OtherApi and
 * reports only to SplashView views, while the typed call uses AdvertisementApi and reports to any
 * BaseAdvertisementView.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.AdvertisementApi;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.model.bean.bean.AdvertisementBean;
import com.ixnerel.videos.model.bean.bean.BaseAdvertisementBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.AdvertisementPresenter;
import com.ixnerel.videos.view.activity.view.BaseAdvertisementView;
import com.ixnerel.videos.view.activity.view.SplashView;

public class AdvertisementPresenterImpl<T extends BaseAdvertisementView> extends BaseAdvertisementPresenterImpl
        implements AdvertisementPresenter {

    private T mView;

    public AdvertisementPresenterImpl(T view) {
        mView = view;
    }

    @Override
    public void getAdvertisement() {
        OtherApi.getAdvertisement(new OnHttpFinishListener<BaseAdvertisementBean>() {
            @Override
            public void onSuccess(BaseAdvertisementBean response) {

                // Views that are not SplashView get no callback from this request, on success or
                // on failure.
                if (mView instanceof SplashView) {
                    ((SplashView) mView).getAdvertisementSuccess(response);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView instanceof SplashView) {
                    ((SplashView) mView).getAdvertisementFail();
                }
            }
        });
    }

    @Override
    public void getAdvertisement(int advertisType) {
        // The type is sent as the body {"advertisType": n}, so 3 becomes {"advertisType":3}.
        final JSONObject mParams = new JSONObject();
        mParams.put("advertisType", advertisType);
        AdvertisementApi.getAdvertisement(mParams.toJSONString(), new OnHttpFinishListener<AdvertisementBean>() {
            @Override
            public void onSuccess(AdvertisementBean response) {
                // Every BaseAdvertisementView has these callbacks, so no type check is needed
                // here.
                mView.onAdvertisementSuccess(response);
            }

            @Override
            public void onFail(MyException e) {
                mView.onAdvertisementFail();
            }
        });
    }
}

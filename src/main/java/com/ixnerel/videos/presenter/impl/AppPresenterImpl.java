/*
 * Asks the server for the newest app build and passes the answer to the main view. The request
 * carries the current version, type 1, and an app type chosen from the device model.
 */
package com.ixnerel.videos.presenter.impl;

import android.os.Build;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.model.bean.bean.AppBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.req.GetAppReq;
import com.ixnerel.videos.presenter.AppPresenter;
import com.ixnerel.videos.view.activity.view.BaseMainView;

public class AppPresenterImpl<P extends BaseMainView> implements AppPresenter {

    private P mView;

    public AppPresenterImpl(P view) {
        mView = view;
    }

    @Override
    public void getNewestVersion(int version) {
        String model = Build.MODEL;
        GetAppReq req = new GetAppReq();
        req.setVersion(version);
        req.setType(1);
        // This first group matches case-sensitively, so "kx20" does not match; the second group
        // uppercases first, so "abc-rk3566" matches RK3566. Either group sends appType 2, and any
        // other model sends 1.
        if (model.contains("KX20")
                || model.contains("M18")
                || model.contains("X20L")
                || model.contains("TablePC")
                || model.contains("tablePC")) {
            req.setAppType(2);
        } else if (model.toUpperCase().contains("RK3566")
                || model.toUpperCase().contains("RGO")) {
            req.setAppType(2);
        } else {
            req.setAppType(1);
        }
        OtherApi.getNewestApp(req, new OnHttpFinishListener<AppBean>() {
            @Override
            public void onSuccess(AppBean response) {
                mView.onAppSuccess(response);
            }

            @Override
            public void onFail(MyException e) {
                mView.onAppFail();
            }
        });
    }
}

/*
 * Fetches the VIP movie category tabs and passes the list, or the failure message, to the
 * VipMovieView.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.model.bean.bean.ClassifyBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.VipMoviePresenter;
import com.ixnerel.videos.view.activity.view.VipMovieView;

import java.util.List;

public class VipMoviePresenterImpl implements VipMoviePresenter {

    private VipMovieView mView;

    public VipMoviePresenterImpl(VipMovieView view) {
        mView = view;
    }

    @Override
    public void getClassify(int youthModel) {
        JSONObject object = new JSONObject();
        // youthModel is sent unchanged under "youthModel". The presenter does no checking of its
        // value, so the server alone decides which tabs come back.
        object.put("youthModel", youthModel);
        VipMovieApi.getVipMovieTabType(object.toJSONString(), new OnHttpFinishListener<List<ClassifyBean>>() {
            @Override
            public void onSuccess(List<ClassifyBean> classifyBeans) {
                if (mView != null) {
                    mView.onVipClassifySuccess(classifyBeans);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onVipClassifyFail(e.getMessage());
                }
            }
        });
    }
}

/*
 * Fetches the square classification list for DynamicView, sending the youth-mode flag that
 * PaperUtils has stored. The returned list is handed straight to getDynamicClassify.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.DynamicApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.ClassifyBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.DynamicPresenter;
import com.ixnerel.videos.view.activity.view.DynamicView;

import java.util.List;

public class DynamicPresenterImpl implements DynamicPresenter {

    private DynamicView mView;

    public DynamicPresenterImpl(DynamicView view) {
        this.mView = view;
    }

    @Override
    public void getSquareClassify() {
        boolean isYouth = PaperUtils.readYouthModel();

        JSONObject params = new JSONObject();
        // The stored boolean is sent as an int: true becomes 1, false becomes 0.
        params.put("youthModel", isYouth ? 1 : 0);
        DynamicApi.getSquareClassify(params.toJSONString(), new OnHttpFinishListener<List<ClassifyBean>>() {
            @Override
            public void onSuccess(List<ClassifyBean> classifyBeans) {
                mView.getDynamicClassify(classifyBeans);
            }

            @Override
            public void onFail(MyException e) {

            }
        });
    }
}

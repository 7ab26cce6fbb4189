/*
 * Presenter for the report screen: it fetches report types for the view and submits a report, with
 * results reaching AccusationView through network callbacks.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.model.bean.bean.AccusationBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.AccusationPresenter;
import com.ixnerel.videos.view.activity.view.AccusationView;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class AccusationPresenterImpl implements AccusationPresenter {

    private AccusationView mView;

    public AccusationPresenterImpl(AccusationView view) {
        mView = view;
    }

    @Override
    public void commitAccusation(Map<Integer, AccusationBean> bean, String desc, String videoid) {
        StringBuilder sb = new StringBuilder();
        bean.entrySet();

        // Joins the selected beans' ids, each followed by a comma, in the map's iteration order:
        // ids 3 and 7 give "3,7,", and an empty map gives "".
        bean.forEach(new BiConsumer<Integer, AccusationBean>() {
            @Override
            public void accept(Integer integer, AccusationBean accusationBean) {
                sb.append(accusationBean.getId()).append(",");
            }
        });
        // The body carries reportId, description and videoId as fastjson JSON text.
        final JSONObject mParams = new JSONObject();
        mParams.put("reportId", sb.toString());
        mParams.put("description", desc);
        mParams.put("videoId", videoid);
        OtherApi.insertReport(mParams.toJSONString(), new OnHttpFinishListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                mView.onCommitSuc();
            }

            // A failed submit makes no view callback; only success reaches onCommitSuc.
            @Override
            public void onFail(MyException e) {

            }
        });
    }

    @Override
    public void getAccusationItem() {
        // The fetched list goes straight to getAccusationType; on failure the view hears nothing.
        OtherApi.getAllReportType(new OnHttpFinishListener<List<AccusationBean>>() {
            @Override
            public void onSuccess(List<AccusationBean> response) {
                mView.getAccusationType(response);
            }

            @Override
            public void onFail(MyException e) {

            }
        });
    }
}

/*
 * Reports one advertisement event to the server by sending the given id under "advertisDtlId".
 * Both callbacks are empty, so success and failure are both ignored and no view is told the
 * outcome.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.AdvertisementApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.BaseAdvertisementPresenter;

public class BaseAdvertisementPresenterImpl implements BaseAdvertisementPresenter {

    @Override
    public void uploadAdvertisementCount(long id) {
        JSONObject object = new JSONObject();
        object.put("advertisDtlId", id);
        // The listener is raw-typed, so onSuccess receives a plain Object and nothing is parsed
        // from it.
        AdvertisementApi.uploadAdvertisementCount(object.toJSONString(), new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(MyException e) {

            }
        });
    }
}

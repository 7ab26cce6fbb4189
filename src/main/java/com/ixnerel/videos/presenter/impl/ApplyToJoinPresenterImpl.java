/*
 * Fetches upload application info through OtherApi.checkUpLoadInfo and passes the result, or the
 * error message on failure, to ApplyToJoinView.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.model.bean.bean.ApplyUpLoadInfoBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.ApplyToJoinPresenter;
import com.ixnerel.videos.view.activity.view.ApplyToJoinView;

public class ApplyToJoinPresenterImpl implements ApplyToJoinPresenter{

    private ApplyToJoinView mView;

    public ApplyToJoinPresenterImpl(ApplyToJoinView view) {
        mView = view;
    }

    @Override
    public void checkUpLoadInfo() {
        OtherApi.checkUpLoadInfo(new OnHttpFinishListener<ApplyUpLoadInfoBean>() {
            @Override
            public void onSuccess(ApplyUpLoadInfoBean response) {
                // Both callbacks skip the view when it is null, so a presenter built with a null
                // view still finishes the request quietly.
                if (mView != null) {
                    mView.requestCheckUpLoadInfoSuc(response);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.requestCheckUpLoadInfoFail(e.getMessage());
                }
            }
        });
    }
}

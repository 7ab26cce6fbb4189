/*
 * Asks the server, after a payment, whether the user may receive a film. It passes the raw string
 * reply, or the error message, to the PaySuccessView given at construction. Both callbacks skip
 * the view when that reference is null.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.PaySuccessPresenter;
import com.ixnerel.videos.view.activity.view.PaySuccessView;

public class PaySuccessPresenterImpl implements PaySuccessPresenter {

    private PaySuccessView mView;

    public PaySuccessPresenterImpl(PaySuccessView paySuccessView){
        this.mView = paySuccessView;
    }

    @Override
    public void checkReceiveFilmPermission() {
        UserDataApi.requestCheckReceivedFilm(new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {

                if (mView != null){
                    mView.onCheckReceivedSuc(s);
                }
            }

            @Override
            public void onFail(MyException error) {

                if (mView != null){
                    mView.onCheckReceivedFail(error.getMessage());
                }
            }
        });
    }
}

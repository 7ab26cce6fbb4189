/*
 * Asks the server whether the current user has a diamond password, and hands either the
 * DiamondPasswordInfoBean or the failure message to the PersonalView given at construction. The
 * request takes no parameters, and each answer reaches exactly one of the view's two callbacks.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.presenter.PersonalPresenter;
import com.ixnerel.videos.view.activity.view.PersonalView;

public class PersonalPresenterImpl implements PersonalPresenter {

    /**
     * Set once in the constructor and never reassigned here; both callbacks below skip delivery
     * when it is null.
     */
    private PersonalView mView;

    public PersonalPresenterImpl(PersonalView personalView) {
        mView = personalView;
    }

    @Override
    public void checkOwnDiamondPwd() {
        UserDataApi.requestUserOwnDiamondPwd(new OnHttpFinishListener<DiamondPasswordInfoBean>() {
            @Override
            public void onSuccess(DiamondPasswordInfoBean o) {
                if (mView != null) {
                    mView.onCheckUserDiamondInfoSuc(o);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (mView != null) {
                    mView.onCheckUserDiamondInfoFail(exception.getMessage());
                }
            }
        });
    }
}

/*
 * Generic base presenter that fetches the user's note-case info and diamond-password status. It
 * forwards each parsed result, or the failure message, to a view of type T. Subclasses such as
 * BaseFirePresenterImpl pass their own view up through this constructor. Neither request sends a
 * body.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.presenter.BaseUserDiamondsPresenter;
import com.ixnerel.videos.view.activity.view.BaseUserDiamondsView;

public class BaseUserDiamondsPresenterImpl<T extends BaseUserDiamondsView> implements BaseUserDiamondsPresenter {

    /**
     * Typed as T so subclasses can supply a narrower view. Because the field is private,
     * subclasses keep their own reference to the same object.
     */
    private T mView;

    public BaseUserDiamondsPresenterImpl(T view) {
        mView = view;
    }


    @Override
    public void requestUserNoteCaseInfo() {
        // Only a listener is passed, with no body or user id. The callbacks check mView against
        // null before calling it.
        UserDataApi.requestUserNoteCaseInfo(new OnHttpFinishListener<UserNoteCaseInfoBean>() {
            @Override
            public void onSuccess(UserNoteCaseInfoBean t) {
                if (mView != null) {
                    mView.onRequestNoteCaseInfoSuc(t);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestNoteCaseInfoFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void checkOwnDiamondPwd() {

        // Like requestUserNoteCaseInfo, this takes no input. The returned DiamondPasswordInfoBean
        // goes to onCheckUserDiamondInfoSuc, while BaseDiamondPayPwdManagePresenterImpl sends a
        // hashed old password instead.
        UserDataApi.requestUserOwnDiamondPwd(new OnHttpFinishListener<DiamondPasswordInfoBean>() {
            @Override
            public void onSuccess(DiamondPasswordInfoBean t) {
                if (mView != null) {
                    mView.onCheckUserDiamondInfoSuc(t);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onCheckUserDiamondInfoFail(e.getMessage());
                }
            }
        });
    }
}

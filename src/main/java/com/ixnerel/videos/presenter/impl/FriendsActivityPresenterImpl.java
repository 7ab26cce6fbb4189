/*
 * Fetches the doctor list through UserDataApi and hands it to the view held by the base class;
 * each callback checks the view for null, so a reply that arrives after detachment is dropped.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.presenter.FriendsActivityPresenter;
import com.ixnerel.videos.view.activity.view.FriendsView;

import java.util.List;

/**
 * Loads the doctor list for the view attached with attachView.
 */
public class FriendsActivityPresenterImpl extends FriendsActivityPresenter<FriendsView> {

    @Override
    public void getDoctors() {
        UserDataApi.getDoctors(new OnHttpFinishListener<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                if (mView != null) {
                    mView.onGetDoctorsSuccess(users);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    // On failure only the loading dialog is hidden; no error reaches the view, and
                    // any list it already shows is left as it was.
                    mView.hideLoadingDialog();
                }
            }
        });
    }
}

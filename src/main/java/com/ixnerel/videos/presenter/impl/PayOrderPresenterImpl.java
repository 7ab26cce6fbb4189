/*
 * Implements PayOrderPresenter; constructing it needs no view or other dependency, and it holds no
 * state.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.presenter.PayOrderPresenter;

public class PayOrderPresenterImpl implements PayOrderPresenter {

    public PayOrderPresenterImpl(){

    }

    @Override
    public void getPayOrder(String payId) {
    }
}

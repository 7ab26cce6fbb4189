/*
 * Generic presenter base that stores one view of type V for its subclasses.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.view.activity.view.BaseView;

/**
 * description：V指代的是各个需要实现的View接口<br>
 * <br>
 */

public class BaseActivityPresenter<V extends BaseView> {

    /**
     * Null until attachView runs, so subclasses must attach first.
     */
    protected V mView;

    // 绑定View
    public void attachView(V view) {
        this.mView = view;
    }

    // 与View解绑的方法
    private void detachView() {
        this.mView = null;
    }
}

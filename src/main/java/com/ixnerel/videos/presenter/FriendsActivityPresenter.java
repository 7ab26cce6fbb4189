/*
 * Abstract presenter over a view of type V whose subclasses must implement getDoctors.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.view.activity.view.BaseView;

public abstract class FriendsActivityPresenter<V extends BaseView> extends BaseActivityPresenter<V> {
    public abstract void getDoctors();
}

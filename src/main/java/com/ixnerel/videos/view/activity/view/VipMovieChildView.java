/*
 * Adds the results of VIP movie content and of collecting or uncollecting to
 * BaseMoviePermissionView.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.VipMovieBean;

public interface VipMovieChildView extends BaseMoviePermissionView {
    void requestVipMovieContentSuc(VipMovieBean data);

    void requestVipMovieContentFail(String message);

    void onCollectFail();

    void onCollectSuccess(String s);

    void cancelCollectionSuccess(String message);

    void cancelCollectionFail();


}

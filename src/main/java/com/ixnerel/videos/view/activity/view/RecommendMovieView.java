/*
 * The collect and cancel-collection callbacks are mandatory, while the video detail and permission
 * check callbacks are empty defaults that subinterfaces such as MovieDetailView can make mandatory
 * again by redeclaring them.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;

public interface RecommendMovieView extends BaseSquareView {

    default void onVideoDetailSuccess(MovieBeanDTO movieBeanDTO) {
    }

    default void onVideoDetailFail(String msg) {
    }

    default void onRequestCheckSuc(Boolean isPerMiss) {
    }

    default void onRequestCheckFail(String failInfo) {
    }

    void onCollectSuccess(String msg);

    void onCollectFail();

    void cancelCollectionSuccess(String msg);

    void cancelCollectionFail();

}

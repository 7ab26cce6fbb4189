/*
 * Requires banner loading by a long type, while the home recommend banner defaults to doing
 * nothing.
 */
package com.ixnerel.videos.presenter;

public interface OtherPresenter {
    void getBanner(long bannerType);
    default void getHomeRecommendBanner(){}
}

/*
 * Optional callbacks for platform notices, messages and a square video detail. All six are
 * defaults with empty bodies, so an implementer overrides only what it displays. The detail
 * failure takes no argument, unlike the String versions in RecommendMovieView and
 * DynamicChildView.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.InfoMessageBean;
import com.ixnerel.videos.model.bean.bean.NoticeCenterBean;

public interface PlatformNoticeAndMessageView {

    default void requestPlatformNoticeSuc(NoticeCenterBean platformNoticeBeans) {
    }

    default void requestPlatformNoticeFail(String failInfo) {
    }

    default void requestPlatformMessageSuc(InfoMessageBean platformNoticeBeans) {
    }

    default void requestPlatformMessageFail(String failInfo) {
    }

    default void onSquareVideoDetailSuccess(DynamicBean movieBeanDTO) {
    }

    default void onVideoDetailFail(){
    }
}

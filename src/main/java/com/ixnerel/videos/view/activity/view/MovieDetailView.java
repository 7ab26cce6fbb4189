/*
 * Video detail screen callbacks on top of RecommendMovieView, covering sequels, detail
 * recommendations, square detail, the permission check and phone parameters.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.SequelVideoBean;

import java.util.List;

public interface MovieDetailView extends RecommendMovieView {
    void onSquareVideoDetailSuccess(DynamicBean dynamicBean);
    void onSequelVideoSuccess(SequelVideoBean sequelVideoBean);
    void onSequelVideoFail();

    void onDetailRecommendSuccess(List<MovieBeanDTO> movieBeanDTOList);
    void onDetailRecommendFail();

    /**
     * Redeclaring this method without a body makes the default from RecommendMovieView mandatory
     * here. The no-argument onVideoDetailFail below is a separate overload that sits beside the
     * inherited String version.
     */
    void onVideoDetailSuccess(MovieBeanDTO movieBeanDTO);
    void onVideoDetailFail();
    /**
     * Both permission callbacks carry checkPosition, so success and failure can be tied to the
     * same item.
     */
    void onRequestPermissionSuc(Boolean isPerMiss,int checkPosition,int videoState,int isOpenAd);
    void onRequestPermissionFail(String failInfo,int checkPosition);

    void onPhoneParamsSuccess(String distinctId);
}

/*
 * Dynamic feed callbacks on top of the BaseSquareView chain, adding the feed response, a square
 * video's detail and a detail failure.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.DynamicResponse;

public interface DynamicChildView extends BaseSquareView {
    void onDynamicSuccess(DynamicResponse dynamicBeans);
    void onDynamicFail();

    void onSquareVideoDetailSuccess(DynamicBean movieBeanDTO);

    /**
     * This method is abstract here; the default with the same signature sits in
     * RecommendMovieView, which this interface does not extend.
     */
    void onVideoDetailFail(String msg);
}

/*
 * Home movie list callbacks stacked on RecommendMovieView, so implementers must also handle
 * collect and cancel-collection results. It adds the home fragment videos, collect data and
 * second-level classify lists, each as a success and failure pair whose failure carries no
 * payload.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.HomeFragmentBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.SecondClassifyBean;

import java.util.List;

public interface HomeMovieView extends RecommendMovieView {
    void homeFragmentVideoSuccess(HomeFragmentBean homeFragmentBeans);
    void homeFragmentVideoFail();
    void getCollectDataSuccess(List<MovieBeanDTO> movieBeans);
    void getCollectDataFail();
    void secondClassifySuccess(List<SecondClassifyBean> secondClassifyBeans);
    void secondClassifyFail();


}

/*
 * Home screen callbacks for a category list and the scroll tab configuration. The category request
 * has no failure callback, while the tab configuration has both a success and a failure callback.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.HomeCategoryBean;
import com.ixnerel.videos.model.bean.resp.HomeScrollTabBean;

import java.util.List;

public interface HomeFragmentView {

    void onHomeCategorySuccess(List<HomeCategoryBean> categoryBeans);

    void onHomeScrollTabConfigFail();

    void onHomeScrollTabConfigSuc(HomeScrollTabBean modelConfigurationBeans);
}

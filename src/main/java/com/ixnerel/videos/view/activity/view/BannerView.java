/*
 * Banner list callbacks; the failure path carries no message.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.BannerBean;

import java.util.List;

public interface BannerView {

    void getBannerSuccess(List<BannerBean> bannerBeans);

    void getBannerFail();
}

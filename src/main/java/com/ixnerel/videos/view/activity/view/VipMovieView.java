/*
 * Delivers the VIP category list, or a failure message.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.ClassifyBean;

import java.util.List;

public interface VipMovieView {
    void onVipClassifySuccess(List<ClassifyBean> data);

    void onVipClassifyFail(String message);

}

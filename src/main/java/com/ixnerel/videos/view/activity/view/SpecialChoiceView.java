/*
 * Callbacks for recommended movies, VIP flag data and a permission check. The two recommend
 * callbacks default to empty bodies, so an implementer may skip them.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.VipFlagBean;

import java.util.List;

public interface SpecialChoiceView {
    default void onRequestExclusiveRecommendFail(String message) {
    }

    default void onRequestExclusiveRecommendSuc(List<MovieBeanDTO> data) {
    }

    void onVipHotFlagSuccess(List<VipFlagBean> data);

    void onRequestPermissionFail(String message, int code);

    void onRequestPermissionSuc(Boolean aBoolean, int item);


}

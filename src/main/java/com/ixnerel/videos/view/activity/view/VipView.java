/*
 * Callbacks for a list of video profit items and for the result of a permission check, with a
 * message on failure.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;
import com.ixnerel.videos.model.bean.bean.VideoProfitBean;

import java.util.List;

public interface VipView {
    void onProfitSuccess(List<VideoProfitBean> data);

    void onRequestPermissionSuc(VideoCheckPermissionBean data);

    void onRequestPermissionFail(String message);
}

/*
 * Callbacks for the user's fire data and a permission check. Unlike most pairs here, the
 * permission failure also carries the video state.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.resp.MyFireResp;

public interface MyFireView {
    void getMyFireSuccess(MyFireResp fireResp);
    void getMyFireFail();

    void onRequestPermissionSuc(Boolean isPerMiss, int videoState);

    void onRequestPermissionFail(String failInfo,int videoState);
}

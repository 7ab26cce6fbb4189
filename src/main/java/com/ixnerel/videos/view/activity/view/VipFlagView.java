/*
 * Callbacks for movies under a VIP tag and for a per-item permission check; the check failure also
 * carries a code.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.VipFlagMovieResponse;

public interface VipFlagView {
    void onRequestVipTagMovieFail(String message);

    void getVideoSuccess(VipFlagMovieResponse data);

    void onRequestPermissionFail(String message, int code);

    void onRequestPermissionSuc(Boolean aBoolean, int position);
}

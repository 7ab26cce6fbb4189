package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.User;

/**
 * Both methods are abstract and must be implemented.
 */
public interface MineView {
    /**
     * @desc 获得用户资料成功
     * @param user
     */
    void onGetUserSuccess(User user);

    /**
     * @desc 获得用户资料失败
     */
    void onGetUserFail();
}

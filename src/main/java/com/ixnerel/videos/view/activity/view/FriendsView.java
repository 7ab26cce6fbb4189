/*
 * Extends BaseView with a callback that delivers a list of User, which its comment describes as
 * the doctor team.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.User;

import java.util.List;

public interface FriendsView extends BaseView {
    /**
     * @desc 请求医生团队成功
     * @param users
     */
    void onGetDoctorsSuccess(List<User> users);
}

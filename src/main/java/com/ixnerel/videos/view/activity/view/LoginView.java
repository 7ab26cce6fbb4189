/*
 * Single callback that hands over the logged-in User.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.User;

public interface LoginView {
    void onLoginSuccess(User loginUser);

}

/*
 * Declares five author page requests: three take a user id, one takes a fastjson JSONObject, and
 * one takes no arguments.
 */
package com.ixnerel.videos.presenter;

import com.alibaba.fastjson.JSONObject;

public interface AuthorDetailPresenter {
    void requestHomePageUserInfo(String userId);

    void requestFollowAndFansCount(String userId);

    void requestHomePageEquityPackInfo(String userId);

    void requestAuthorVideoData(JSONObject itemObj);

    void requestReleaseVideoPermission();
}

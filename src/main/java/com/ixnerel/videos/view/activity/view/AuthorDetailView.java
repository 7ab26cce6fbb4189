/*
 * Callback contract for an author's detail page, made of success and failure pairs for seven
 * independent requests: home-page videos, home-page user, follow and fan counts, equity pack,
 * follow, cancel-follow and the release-video check. Failures of the data requests pass a String
 * message, while the follow and cancel pairs carry nothing. None of the fourteen methods is a
 * default, so every implementer must supply all of them.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.AuthorInfoVideoResp;
import com.ixnerel.videos.model.bean.bean.FollowFansCountRep;
import com.ixnerel.videos.model.bean.bean.HomePageUserRep;
import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;

public interface AuthorDetailView {

    void requestHomePageVideoSuc(AuthorInfoVideoResp authorDetailBean);

    void requestHomePageVideoFail(String failInfo);

    void requestHomePageUserSuc(HomePageUserRep authorDetailBean);

    void requestHomePageUserFail(String failInfo);

    void requestFollowFansCountSuc(FollowFansCountRep followFansCountRep);

    void requestFollowFansCountFail(String failInfo);

    void requestEquityPackSuc(VideoCheckPermissionBean videoCheckPermissionBean);

    void requestEquityPackFail(String failInfo);

    /**
     * These four share their names with the defaults in BaseSquareView, but this interface does
     * not extend it, so here they are abstract and must be implemented.
     */
    void onFollowSuccess();

    void onFollowFail();

    void onCancelSuccess();

    void onCancelFail();

    void requestCheckReleaseVideoSuc(UpVideoPermissionBean upVideoPermissionBean);

    void requestCheckReleaseVideoFail(String failInfo);

}

/*
 * Video detail and permission-check callbacks; the check result pairs a permission flag with an
 * int video state.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;

public interface BaseMoviePermissionView {
    void onVideoDetailSuccess(MovieBeanDTO movieBean);
    void onVideoDetailFail(String msg);
    /**
     * isPerMitted is a boxed Boolean, so an implementer that unboxes it must guard against null.
     */
    void onRequestCheckSuc(Boolean isPerMitted, int videoState);
    void onRequestCheckFail(String failInfo);

}

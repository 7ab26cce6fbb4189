/*
 * Adds the followed-dynamic feed callbacks to BaseSquareView; the failure callback carries no
 * message.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.FollowDynamicResponse;

public interface SquareFollowView extends BaseSquareView{
    void onFollowDynamicSuccess(FollowDynamicResponse data);

    void onFollowDynamicFail();
}

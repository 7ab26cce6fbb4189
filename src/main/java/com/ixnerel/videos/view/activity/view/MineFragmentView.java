/*
 * Callbacks for the mine screen: fans and follow counts, the unread message flag, video permission
 * and a video count. The unread flag arrives as a String, and only the permission and count
 * requests have failure callbacks.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.FansAndFollowBean;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;

public interface MineFragmentView {

    void onFansSuccess(FansAndFollowBean fansBeans);

    void onRequestUnReadMessageSuc(String hasNewMsg);

    void onRequestPermissionSuc(VideoCheckPermissionBean videoCheckPermissionBeans);

    void onRequestPermissionFail(String failInfo);

    void onDiaphragmSuccess(int videoCount);

    void onDiaphragmFail();
}

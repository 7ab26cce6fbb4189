/*
 * Callbacks for listing, deleting and operating on the user's uploaded videos. Delete and operate
 * both return a single UpVideoBean, and every failure passes a message String.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.MyUpVideoBean;
import com.ixnerel.videos.model.bean.bean.UpVideoBean;

public interface MyUpLoadVideoView {

    void onRequestUpVideoSuc(MyUpVideoBean myUpLoadVideoBeans);

    void onRequestUpVideoFail(String failInfo);

    void onRequestDelVideoSuc(UpVideoBean upVideoBeans);

    void onRequestDelVideoFail(String failInfo);

    void onRequestOperateVideoSuc(UpVideoBean upVideoBeans);

    void onRequestOperateVideoFail(String failInfo);
}

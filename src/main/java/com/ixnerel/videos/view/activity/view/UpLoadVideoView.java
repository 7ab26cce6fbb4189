/*
 * Callbacks for a video upload flow: the start signal and a progress pair of long values. It also
 * reports the outcome of the file, cover, label list, upload request and info submission steps,
 * each failure with a message.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.LabelBean;

import java.util.List;

public interface UpLoadVideoView {
    void onVideoUploadSuccess(String url);

    void onVideoUploadFail(String message);

    void onVideoUpload(long percentage, long percentage2);

    void onUploadStart();

    void onUpLoadCoverSuc(String s);

    void onUpLoadCoverFail(String message);

    void onRequestLabelSuc(List<LabelBean> data);

    void onRequestLabelFail(String message);


    void onRequestUpVideoSuc(String data);

    void onRequestUpVideoFail(String message);

    void onUpLoadVideoInfoSuc();

    void onUpLoadVideoInfoFail(String message);
}

/*
 * Declares label and daily count requests, separate video and cover file uploads, and submission
 * of an UpVideoReq.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.req.UpVideoReq;

import java.io.File;

public interface UpLoadVideoPresenter {
    void requestVideoLabel();
    void requestToDayUpVideo();
    void upLoadVideoFile(File file);
    void uploadCoverFile(File file);
    void upLoadVideoInfo(UpVideoReq upVideoReq);
}

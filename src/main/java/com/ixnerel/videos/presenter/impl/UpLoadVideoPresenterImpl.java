/*
 * Handles the upload screen's work: fetching video labels, sending the video's details, uploading
 * a cover image, uploading the video file and querying today's upload state. Label, info and today
 * requests go through RecommendMovieApi. The cover goes through UploadHelper on a new background
 * thread, with the result posted back through UIUtils.runOnUiThread. The video is sent to object
 * storage with the OSS client from App, which reports start, progress and the final URL. The view
 * is null-checked before every callback.
 */
package com.ixnerel.videos.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixnerel.videos.App;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.common.utils.UploadHelper;
import com.ixnerel.videos.model.bean.bean.LabelBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.req.UpVideoReq;
import com.ixnerel.videos.presenter.UpLoadVideoPresenter;
import com.ixnerel.videos.view.activity.view.UpLoadVideoView;

import java.io.File;
import java.util.List;

public class UpLoadVideoPresenterImpl implements UpLoadVideoPresenter {

    UpLoadVideoView upLoadVideoView;

    public UpLoadVideoPresenterImpl(UpLoadVideoView upLoadVideoView) {
        this.upLoadVideoView = upLoadVideoView;
    }

    @Override
    public void requestVideoLabel() {
        // An empty fastjson object is serialized, so the request body is just {}.
        RecommendMovieApi.requestUpVideoLabel(new JSONObject().toJSONString(), new OnHttpFinishListener<List<LabelBean>>() {
            @Override
            public void onSuccess(List<LabelBean> labelBeanList) {
                if (upLoadVideoView != null) {
                    upLoadVideoView.onRequestLabelSuc(labelBeanList);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (upLoadVideoView != null) {
                    upLoadVideoView.onRequestLabelFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void upLoadVideoInfo(UpVideoReq jsonObject) {
        // The raw OnHttpFinishListener means the response arrives as a plain Object and is
        // ignored; only success or failure matters.
        RecommendMovieApi.requestUpVideoInfo(jsonObject, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object object) {
                if (upLoadVideoView != null) {
                    upLoadVideoView.onUpLoadVideoInfoSuc();
                }
            }

            @Override
            public void onFail(MyException e) {
                if (upLoadVideoView != null) {
                    upLoadVideoView.onUpLoadVideoInfoFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void uploadCoverFile(final File file) {
        // UploadHelper.uploadImage returns the URL directly, so it is run on a new thread. Each
        // call starts another thread, with no limit or cancellation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = UploadHelper.uploadImage(file.getPath());
                // The view callbacks are posted through UIUtils.runOnUiThread rather than called
                // from the worker thread.
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // TextUtils.isEmpty treats both null and "" as failure, and the failure
                        // callback then receives null instead of a message.
                        if (!TextUtils.isEmpty(url)) {
                            if (upLoadVideoView != null) {
                                upLoadVideoView.onUpLoadCoverSuc(url);
                            }
                        } else {
                            if (upLoadVideoView != null) {
                                upLoadVideoView.onUpLoadCoverFail(null);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void upLoadVideoFile(final File file) {
        if (upLoadVideoView != null) {
            // onUploadStart fires synchronously, before the request is even built.
            upLoadVideoView.onUploadStart();
        }

        // The key joins a fixed folder, a UUID and the original name, so files with the same name
        // get different keys. For clip.mp4, with File.separator "/" as on Android, the key is
        // userVideo/android/<uuid>_clip.mp4.
        final String fileName = "userVideo" + File.separator + "android" + File.separator + StringUtil.get32UUID() + "_" + file.getName();
        PutObjectRequest put = new PutObjectRequest("example-bucket", fileName, file.getPath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (upLoadVideoView != null) {
                    // Sizes are forwarded as reported; for example, 512 of 2048 lets the view show
                    // 25%.
                    upLoadVideoView.onVideoUpload(currentSize, totalSize);
                }
            }
        });
        // asyncPutObject returns at once; completion and failure arrive through this callback.
        App.getOssClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (upLoadVideoView != null) {
                    // The public URL is rebuilt from a fixed base plus the same fileName key. If
                    // the bucket on the request changes, this base must change with it.
                    upLoadVideoView.onVideoUploadSuccess("https://example-bucket.oss.example/" + fileName);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    if (upLoadVideoView != null) {
                        // If both exception arguments are non-null, onVideoUploadFail is called
                        // twice, once per message; if both are null it is not called.
                        upLoadVideoView.onVideoUploadFail(clientExcepion.getMessage());
                    }
                }
                if (serviceException != null) {
                    if (upLoadVideoView != null) {
                        upLoadVideoView.onVideoUploadFail(serviceException.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void requestToDayUpVideo() {
        RecommendMovieApi.requestTodayUpVideo(new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (upLoadVideoView != null) {
                    // The server's string is forwarded unparsed.
                    upLoadVideoView.onRequestUpVideoSuc(s);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (upLoadVideoView != null) {
                    upLoadVideoView.onRequestUpVideoFail(e.getMessage());
                }
            }
        });
    }
}

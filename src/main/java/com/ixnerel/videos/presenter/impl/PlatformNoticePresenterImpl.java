/*
 * Serves a screen that lists platform notices and platform messages and can open a square video.
 * Notices and messages are both fetched page by page with the same startPage/pageSize body, but
 * through separate OtherApi calls, and each result goes to its own pair of view callbacks. The
 * video detail comes from RecommendMovieApi instead. The three requests share only the view
 * reference, so they can be issued independently.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.RecommendMovieApi;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.InfoMessageBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.NoticeCenterBean;
import com.ixnerel.videos.presenter.PlatformNoticePresenter;
import com.ixnerel.videos.view.activity.view.PlatformNoticeAndMessageView;

public class PlatformNoticePresenterImpl implements PlatformNoticePresenter {

    private PlatformNoticeAndMessageView mView;

    public PlatformNoticePresenterImpl(PlatformNoticeAndMessageView platformNoticeAndMessageView) {
        mView = platformNoticeAndMessageView;

    }

    @Override
    public void requestPlatformNoticeData(int startPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        // For startPage 1 and pageSize 20 the body carries startPage 1 and pageSize 20; the values
        // are passed through unchecked, so a zero or negative page reaches the server as is.
        jsonObject.put("startPage", startPage);
        jsonObject.put("pageSize", pageSize);
        OtherApi.requestPlatformNoticeData(jsonObject.toJSONString(), new OnHttpFinishListener<NoticeCenterBean>() {
            @Override
            public void onSuccess(NoticeCenterBean platformNoticeBean) {
                // Each notice and message callback skips delivery when the view is null.
                if (mView != null) {
                    mView.requestPlatformNoticeSuc(platformNoticeBean);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (mView != null) {
                    mView.requestPlatformNoticeFail(exception.getMessage());
                }
            }
        });
    }

    @Override
    public void requestPlatformMessageData(int startPage, int pageSize) {
        // Same body shape as the notice request; only the endpoint and the result type,
        // InfoMessageBean, differ.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("startPage", startPage);
        jsonObject.put("pageSize", pageSize);
        OtherApi.requestPlatformMessageData(jsonObject.toJSONString(), new OnHttpFinishListener<InfoMessageBean>() {
            @Override
            public void onSuccess(InfoMessageBean platformNoticeBeans) {
                if (mView != null) {
                    mView.requestPlatformMessageSuc(platformNoticeBeans);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (mView != null) {
                    mView.requestPlatformMessageFail(exception.getMessage());
                }
            }
        });
    }

    @Override
    public void requestSquareVideoDetail(String videoId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        // The body holds only videoId, and a successful answer arrives as a DynamicBean rather
        // than the MovieBeanDTO used by other detail requests.
        RecommendMovieApi.getSquareVideoDetail(jsonObject.toJSONString(), new OnHttpFinishListener<DynamicBean>() {
            @Override
            public void onSuccess(DynamicBean movieBeanDTO) {
                mView.onSquareVideoDetailSuccess(movieBeanDTO);
            }

            @Override
            public void onFail(MyException exception) {
                // The failure callback passes no message, unlike the notice and message requests
                // above.
                mView.onVideoDetailFail();
            }
        });
    }
}

/*
 * Loads the detail of one platform notice message. It wraps the message id in a JSON body, sends
 * it through OtherApi.requestNoticeMsgDetail, and passes the NoticeMessageDetailBean or the
 * failure message to the PlatformNoticeMessageDetailView. The class has one request method and
 * holds no state beyond the view.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.NoticeMessageDetailBean;
import com.ixnerel.videos.presenter.PlatformNoticeMessageDetailPresenter;
import com.ixnerel.videos.view.activity.view.PlatformNoticeMessageDetailView;

public class PlatformNoticeMessageDetailImpl implements PlatformNoticeMessageDetailPresenter {

    private PlatformNoticeMessageDetailView mView;

    public PlatformNoticeMessageDetailImpl(PlatformNoticeMessageDetailView detailView) {
        mView = detailView;
    }

    @Override
    public void requestNoticeMsgDetail(int messageId) {
        JSONObject jsonObject = new JSONObject();
        // For messageId 42 the body is {"messageId":42}; the explicit Integer.valueOf boxes the
        // int just as autoboxing in put would.
        jsonObject.put("messageId", Integer.valueOf(messageId));
        OtherApi.requestNoticeMsgDetail(jsonObject.toJSONString(), new OnHttpFinishListener<NoticeMessageDetailBean>() {
            @Override
            public void onSuccess(NoticeMessageDetailBean o) {
                // Both callbacks drop the result when no view is held.
                if (mView != null) {
                    mView.requestDetailContentSuc(o);
                }
            }

            @Override
            public void onFail(MyException exception) {
                if (mView != null) {
                    mView.requestDetailContentFail(exception.getMessage());
                }
            }
        });
    }
}

/*
 * Uploads a user's feedback text, contact phone and image string, and announces the outcome on the
 * default EventBus instead of calling a view. Anything that shows the result must be registered
 * for EventSuggestionSuccess and EventSuggestionFail before the reply arrives. A plain post
 * reaches only subscribers registered at that moment.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.eventbus.EventSuggestionFail;
import com.ixnerel.videos.model.bean.eventbus.EventSuggestionSuccess;
import com.ixnerel.videos.model.bean.req.UploadSuggestionReq;
import com.ixnerel.videos.presenter.FeedbackPresenter;

import org.greenrobot.eventbus.EventBus;

public class FeedbackPresenterImpl implements FeedbackPresenter {
    @Override
    public void UploadSuggestion(String suggestion, String phone, String image) {
        UploadSuggestionReq uploadSuggestionReq = new UploadSuggestionReq();
        // The user id is read from user data stored through PaperUtils, so a stored user must
        // exist before this is called.
        uploadSuggestionReq.setUserId(PaperUtils.readUserData().getUserid());
        uploadSuggestionReq.setSuggestion(suggestion);
        uploadSuggestionReq.setPhone(phone);
        uploadSuggestionReq.setImage(image);

        // The success payload is ignored; only the event type tells subscribers that the upload
        // worked.
        OtherApi.uploadSuggestion(uploadSuggestionReq, new OnHttpFinishListener() {
            @Override
            public void onSuccess(Object o) {
                EventSuggestionSuccess eventSuggestionSuccess = new EventSuggestionSuccess();
                EventBus.getDefault().post(eventSuggestionSuccess);
            }

            @Override
            public void onFail(MyException e) {
                EventSuggestionFail eventSuggestionFail = new EventSuggestionFail();
                // The exception is carried on the event so subscribers can read its message.
                eventSuggestionFail.setException(e);
                EventBus.getDefault().post(eventSuggestionFail);

            }
        });
    }
}

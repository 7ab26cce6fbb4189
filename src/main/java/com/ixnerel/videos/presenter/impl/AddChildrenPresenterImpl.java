/*
 * Sends a child's data to the server, updating an existing record or uploading a new one, and
 * reports the outcome as EventBus events instead of through a view. Subscribers tell the cases
 * apart by event type: EventAddRecord after an update, EventChildren after a new upload, and
 * EventAddRecordFail with the error message when either call fails.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.eventbus.EventAddRecord;
import com.ixnerel.videos.model.bean.eventbus.EventAddRecordFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildren;
import com.ixnerel.videos.presenter.AddChildrenPresenter;

import org.greenrobot.eventbus.EventBus;

public class AddChildrenPresenterImpl implements AddChildrenPresenter{

    @Override
    public void uploadChildrenInfo(Children children, boolean isUpdate) {
        // isUpdate picks both the API call and the success event type, so subscribers must listen
        // for both EventAddRecord and EventChildren to catch every success.
        if (isUpdate) {
            UserDataApi.updateChildrenInfo(children, new OnHttpFinishListener<Children>() {
                @Override
                public void onSuccess(Children response) {
                    EventAddRecord addRecord = new EventAddRecord();
                    addRecord.setChildren(response);
                    // Subscribers receive the Children returned by the server, not the argument.
                    EventBus.getDefault().post(addRecord);
                }

                @Override
                public void onFail(MyException e) {
                    EventAddRecordFail addRecordFail = new EventAddRecordFail();
                    addRecordFail.setMessage(e.getMessage());
                    EventBus.getDefault().post(addRecordFail);
                }
            });
        } else {
            UserDataApi.uploadChildrenInfo(children, new OnHttpFinishListener<Children>() {
                @Override
                public void onSuccess(Children response) {
                    EventChildren cresp = new EventChildren();
                    cresp.setChildren(response);
                    EventBus.getDefault().post(cresp);
                }
                @Override
                public void onFail(MyException e) {
                    EventAddRecordFail addRecordFail = new EventAddRecordFail();
                    addRecordFail.setMessage(e.getMessage());
                    EventBus.getDefault().post(addRecordFail);
                }
            });
        }
    }
}

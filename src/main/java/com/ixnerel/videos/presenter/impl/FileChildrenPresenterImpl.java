/*
 * Sets which child is the home child through UserDataApi and, on success, passes the id that was
 * set to the UpdateHomeChil callback. Failures are ignored, so the callback fires only after the
 * server accepts the change.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.req.SetHomeChilenReq;
import com.ixnerel.videos.presenter.FileChildrenPresenter;

public class FileChildrenPresenterImpl implements FileChildrenPresenter {
    /**
     * Package-private callback; when it is null, a successful update is simply not reported.
     */
    UpdateHomeChil updateHomeChil;

    public interface UpdateHomeChil {
        public void updateHomeChildren(String whichChil);
    }

    public FileChildrenPresenterImpl(UpdateHomeChil updateHomeChil) {
        this.updateHomeChil = updateHomeChil;
    }

    @Override
    public void setHomeChildren(String id, String userId) {
        SetHomeChilenReq setHomeChilenReq = new SetHomeChilenReq();
        // id and userId both come from the caller unchanged; nothing is read from stored user data
        // here.
        setHomeChilenReq.setId(id);
        setHomeChilenReq.setUserId(userId);

        UserDataApi.setHomeChildren(setHomeChilenReq, new OnHttpFinishListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (updateHomeChil != null) {
                    // Passes back the id from the request, not anything from the reply, because
                    // the reply object is ignored.
                    updateHomeChil.updateHomeChildren(id);
                }
            }

            @Override
            public void onFail(MyException e) {

            }
        });
    }

}

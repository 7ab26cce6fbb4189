/*
 * Checks whether a scanned QR code has already been used and, on request, redeems it as a
 * membership card. Both methods wrap the id in a one-field fastjson body, call a UserDataApi
 * request and report back through the ScanResultView given at construction. receivedVip also hands
 * the returned User to PaperUtils. Only the success paths call the view.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.presenter.ScanResultPresenter;
import com.ixnerel.videos.view.activity.view.ScanResultView;

public class ScanResultPresenterImpl implements ScanResultPresenter {

    private ScanResultView mView;

    public ScanResultPresenterImpl(ScanResultView mView) {
        this.mView = mView;
    }

    @Override
    public void checkQrCodeUsed(String id) {
        JSONObject object = new JSONObject();
        // The body is just {"id": id}; receivedVip builds the same shape.
        object.put("id",id);
        UserDataApi.requestCheckCardUseStatus(object.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String response) {
                // Only the exact string "1" counts as used, and any other reply reports false.
                // Comparing from the literal side means a null response does not throw.
                if("1".equals(response)){
                    mView.checkQrCodeUsed(true);
                }else{
                    mView.checkQrCodeUsed(false);
                }
            }

            @Override
            public void onFail(MyException e) {
            }
        });

    }

    /**
     * 领取会员卡
     * @param id
     */
    @Override
    public void receivedVip(String id) {
        JSONObject object = new JSONObject();
        object.put("id",id);
        UserDataApi.requestReceiveMemberCard(object.toJSONString(), new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User user) {
                // 写入数据
                PaperUtils.writeUserData(user);
                // The view is told of success only after the returned User has been passed to
                // PaperUtils.writeUserData.
                mView.receivedVipSuccess();
            }

            @Override
            public void onFail(MyException e) {
            }
        });

    }
}

/*
 * Verifies the user's existing diamond payment password. The plain text is hashed with
 * StringUtil.makeMd5 and sent under "oldPayPassword". The parsed DiamondPasswordCheckBean, or the
 * failure message, goes to the view passed to the constructor.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordCheckBean;
import com.ixnerel.videos.presenter.BaseDiamondPayPwdManagePresenter;
import com.ixnerel.videos.view.activity.view.BaseDiamondPayPwdManageView;

public class BaseDiamondPayPwdManagePresenterImpl implements BaseDiamondPayPwdManagePresenter {

    private BaseDiamondPayPwdManageView mView;

    public BaseDiamondPayPwdManagePresenterImpl(BaseDiamondPayPwdManageView view) {
        mView = view;
    }

    @Override
    public void checkOldDiamondPwd(String password) {
        JSONObject object = new JSONObject();
        // Only the hash goes into the JSON body; the plain password itself is never put into the
        // request.
        object.put("oldPayPassword", StringUtil.makeMd5(password));
        UserDataApi.requestCheckOldDiamondPwd(object.toJSONString(), new OnHttpFinishListener<DiamondPasswordCheckBean>() {
            @Override
            public void onSuccess(DiamondPasswordCheckBean t) {
                if (mView != null) {
                    // The bean is forwarded as received. Deciding whether the password matched is
                    // left to the view through onCheckOldPwdSuc.
                    mView.onCheckOldPwdSuc(t);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onCheckOldPwdFail(e.getMessage());
                }
            }
        });

    }
}

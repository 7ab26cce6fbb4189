/*
 * Drives the video-creation welfare screen by fetching the welfare data, the user's upload
 * permission and a paged profit ranking, and forwarding each result to the view.
 * getUserUpVideoPermission and getVipType both report through onRequestUpVideoPermissionSuc and
 * its failure pair, so the view handles the two sources the same way.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.net.api.VipMovieApi;
import com.ixnerel.videos.model.bean.bean.CreateVideoWelfareBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;
import com.ixnerel.videos.model.bean.resp.CreateProfitRankResp;
import com.ixnerel.videos.presenter.CreateVideoWelfarePresenter;
import com.ixnerel.videos.view.activity.view.CreateVideoWelfareView;

public class CreateVideoWelfarePresenterImpl implements CreateVideoWelfarePresenter {

    private CreateVideoWelfareView mView;

    public CreateVideoWelfarePresenterImpl(CreateVideoWelfareView view) {
        this.mView = view;
    }

    @Override
    public void getCreateVideoWelfareData() {
        VipMovieApi.getCreateVideoWelfareData(new OnHttpFinishListener<CreateVideoWelfareBean>() {
            @Override
            public void onSuccess(CreateVideoWelfareBean createVideoWelfareBean) {
                if (mView != null) {
                    mView.onGetCreateWelfareDataSuc(createVideoWelfareBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onGetCreateWelfareDataFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getUserUpVideoPermission() {
        UserDataApi.requestUpVideoPermission(new OnHttpFinishListener<UpVideoPermissionBean>() {
            @Override
            public void onSuccess(UpVideoPermissionBean upVideoPermissionBean) {
                if (mView != null) {
                    mView.onRequestUpVideoPermissionSuc(upVideoPermissionBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestUpVideoPermissionFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getVipType() {
        UserDataApi.getVipType(new OnHttpFinishListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (mView != null) {
                    // Wraps the VIP type as the bean's uploadPrivilege text, so 2 becomes "2". A
                    // null Integer would become the text null through string concatenation.
                    UpVideoPermissionBean bean = new UpVideoPermissionBean();
                    bean.setUploadPrivilege("" + integer);
                    mView.onRequestUpVideoPermissionSuc(bean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestUpVideoPermissionFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getCreateProfitRankList(int startPage, int pageSize) {
        // Sends startPage and pageSize as a JSON string. These callbacks call the view directly,
        // so this method requires a non-null view.
        JSONObject object = new JSONObject();
        object.put("startPage", startPage);
        object.put("pageSize", pageSize);
        VipMovieApi.getCreateBenefitsList(object.toJSONString(), new OnHttpFinishListener<CreateProfitRankResp>() {
            @Override
            public void onSuccess(CreateProfitRankResp createProfitRankResp) {
                mView.onGetCreateRankSuccess(createProfitRankResp);
            }

            @Override
            public void onFail(MyException e) {
                // The view's failure callback gets no error message here.
                mView.onGetCreateRankFail();
            }
        });
    }
}

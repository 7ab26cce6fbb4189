/*
 * Callbacks for the create-video welfare screen, covering three separate requests: welfare data,
 * upload permission and the creator profit rank. Failures of the first two pass a message String,
 * and the rank failure carries nothing.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.CreateVideoWelfareBean;
import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;
import com.ixnerel.videos.model.bean.resp.CreateProfitRankResp;

public interface CreateVideoWelfareView {
    void onGetCreateWelfareDataSuc(CreateVideoWelfareBean createVideoWelfareBean);

    void onGetCreateWelfareDataFail(String failInfo);

    void onRequestUpVideoPermissionSuc(UpVideoPermissionBean upVideoPermissionBean);

    void onRequestUpVideoPermissionFail(String failInfo);

    void onGetCreateRankSuccess(CreateProfitRankResp createProfitRankBeans);

    void onGetCreateRankFail();
}

/*
 * Recycle and recycle-detail callbacks on top of BaseFireView's optional defaults.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.resp.FireHistoryResp;

public interface FireDetailView extends BaseFireView {
    void recycleSuccess();
    void recycleFail(String info);
    void onRecycleDetailSuccess(FireHistoryResp fireDetailResp);
    void onRecycleDetailFail(String failInfo);
    /**
     * Redeclaring this method without a body overrides the empty default from BaseFireView and
     * forces every implementer to provide it.
     */
    void onTimeTaskStart();

}

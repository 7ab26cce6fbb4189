/*
 * Two independent success and failure pairs, one for the recycle history configuration list and
 * one for the user's recycle history response; neither failure carries a message.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.RecycleHistoryConfigurationBean;
import com.ixnerel.videos.model.bean.resp.UserRecycleHistoryResp;

import java.util.List;

public interface MyRecycleHistoryView {
    void getConfigurationSuccess(List<RecycleHistoryConfigurationBean> bean);
    void getConfigurationFail();

    void getHistorySuccess(UserRecycleHistoryResp userRecycleHistoryResp);
    void getHistoryFail();
}

/*
 * Delivers a list of months and a bill detail from two separate requests, each with its own
 * failure message.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.MonthDataBean;
import com.ixnerel.videos.model.bean.bean.UserBillDetailRespBean;

import java.util.List;

public interface UserBillView {
    void onLatelyTimeSuc(List<MonthDataBean> data);

    void onLatelyTimeFail(String message);

    void onMyBillSuccess(UserBillDetailRespBean data);

    void onMyBillFail(String message);
}

/*
 * Declares the two report actions a presenter offers: loading the report options and sending a
 * report.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.bean.AccusationBean;

import java.util.Map;

public interface AccusationPresenter {
    //获取举报配置项
    void getAccusationItem();
    //发送举报
    void commitAccusation(Map<Integer, AccusationBean> dataMap, String reportedUserId, String remark);
}

/*
 * Callbacks for a welfare center: a start signal, schedule text, the task list, and the outcome of
 * receiving a task or reward. Each successful receipt reports the index it applied to.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.resp.WelfareCenterTaskResp;

public interface WelfareCenterView {
    void startSnatch();

    void timeSchedule(String message);

    void welfareTaskSuccess(WelfareCenterTaskResp data);

    void welfareTaskFail();

    void receivedTaskSuccess(int index);

    void receivedTaskFail(String message);

    void receivedRewardSuccess(int index);

    void receivedRewardFail(String message);
}

/*
 * Extends the user diamond calls with chart, fire pool, diamond and timed-task operations keyed by
 * video id.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.resp.ChartViewDataResp;

import java.util.concurrent.TimeUnit;

public interface BaseFirePresenter extends BaseUserDiamondsPresenter{
    void getHotIndicatorTendencyChart(String videoId);
    void getFirePoolAndTotalHot(String videoId);
    void addDiamond(String diamonds);
    void calculatorChartData(ChartViewDataResp response);
    void judgeFrontFire(String diamonds, String videoId, int type);
    /**
     * The start delay is read in the given TimeUnit, and stopTimeTask is its counterpart.
     */
    void startTimeTask(int startDelayTime, TimeUnit timeUnit);
    void stopTimeTask();
}

/*
 * Optional callbacks for the fire pool, hot chart and diamond-adding flows, layered on
 * BaseUserDiamondsView. Every method here is a default with an empty body, so an implementer
 * reacts only to the events it overrides. Chart data appears in two forms: a raw ChartViewDataResp
 * and a hellocharts LineChartData.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.FirePoolBean;
import com.ixnerel.videos.model.bean.resp.ChartViewDataResp;

import lecho.lib.hellocharts.model.LineChartData;

public interface BaseFireView extends BaseUserDiamondsView {
    default void addDiamondSuccess(){
    }
    default void addDiamondFail(String failMsg){
    }
    /**
     * FireDetailView redeclares this method without a body, which makes it mandatory there.
     */
    default void onTimeTaskStart(){
    }
    default void firePoolAndTotalHotSuccess(FirePoolBean firePoolBean) {
    }
    default void firePoolAndTotalHotFail() {
    }
    default void judgeFrontFireFail(String failInfo) {
    }
    default void judgeFrontFireSuccess() {
    }

    default void getHotChartDataSuccess(ChartViewDataResp chartViewDataResp) {
    }
    default void getHotChartDataFail() {
    }

    default void calculatorChartData(LineChartData chartData) {
    }

}

/*
 * Hands the implementer a ready hellocharts LineChartData to display.
 */
package com.ixnerel.videos.view.activity.view;

import lecho.lib.hellocharts.model.LineChartData;

public interface ChildrenDetailView {
    void setChartView(LineChartData lineChartData);
}

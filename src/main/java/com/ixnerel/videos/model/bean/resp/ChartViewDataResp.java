package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.FireChartBean;

import java.util.List;

/**
 * Response data of the hot-value tendency chart: its points, maximum and whether to show the
 * button.
 */
public class ChartViewDataResp {

    private List<FireChartBean> list;
    private String max;
    private int showButton;

    public List<FireChartBean> getList() {
        return list;
    }

    public String getMax() {
        return max;
    }

    public int getShowButton() {
        return showButton;
    }
}

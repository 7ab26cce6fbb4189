/*
 * Holds a single WateringBean in a mutable field; it is null until setWateringBean runs and is
 * returned uncopied.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.WateringBean;

public class EventWateringSuccess {

    /**
     * 观看视频浇水
     * */
    private WateringBean wateringBean;

    public WateringBean getWateringBean() {
        return wateringBean;
    }

    public void setWateringBean(WateringBean wateringBean) {
        this.wateringBean = wateringBean;
    }
}

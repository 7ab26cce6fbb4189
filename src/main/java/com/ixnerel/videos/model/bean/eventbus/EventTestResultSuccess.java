/*
 * Extends BaseEvent with one VisionResultBean held in a mutable field; it reads as null until
 * setVisionResultBean stores a bean.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.VisionResultBean;

public class EventTestResultSuccess extends BaseEvent {

    /**
     * 获取视力检测结果
     * */
    private VisionResultBean visionResultBean;

    public VisionResultBean getVisionResultBean() {
        return visionResultBean;
    }

    public void setVisionResultBean(VisionResultBean visionResultBean) {
        this.visionResultBean = visionResultBean;
    }
}

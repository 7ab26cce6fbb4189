/*
 * Carries a list of VisionData entries through a getter and setter, without extending BaseEvent;
 * the field starts null.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.VisionData;

import java.util.List;

public class EventVisionData {

    private List<VisionData> visionDatas;

    public List<VisionData> getVisionDatas() {
        return visionDatas;
    }

    public void setVisionDatas(List<VisionData> visionDatas) {
        this.visionDatas = visionDatas;
    }
}

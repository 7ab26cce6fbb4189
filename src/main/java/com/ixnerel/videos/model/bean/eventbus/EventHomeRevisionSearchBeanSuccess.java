package com.ixnerel.videos.model.bean.eventbus;

import java.util.List;

/**
 * EventBus event posted when the home search hints were loaded.
 */
public class EventHomeRevisionSearchBeanSuccess {

    private List<String> hotData;

    public List<String> getHotData() {
        return hotData;
    }

    public void setHotData(List<String> hotData) {
        this.hotData = hotData;
    }
}

package com.ixnerel.videos.model.bean.eventbus;

import java.util.List;

/**
 * EventBus event posted when the hot search words were loaded.
 */
public class EventHotSearchBeanSuccess {

    private List<String> hotData;

    public List<String> getHotData() {
        return hotData;
    }

    public void setHotData(List<String> hotData) {
        this.hotData = hotData;
    }
}

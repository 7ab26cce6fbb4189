package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.DynamicSearchResponse;

/**
 * EventBus event posted when a search of dynamic videos returned; carries the response.
 */
public class EventDynamicSearchSuccess {

    private DynamicSearchResponse dynamicSearchResponse;

    public DynamicSearchResponse getDynamicSearchResponse() {
        return dynamicSearchResponse;
    }

    public void setDynamicSearchResponse(DynamicSearchResponse dynamicSearchResponse) {
        this.dynamicSearchResponse = dynamicSearchResponse;
    }
}

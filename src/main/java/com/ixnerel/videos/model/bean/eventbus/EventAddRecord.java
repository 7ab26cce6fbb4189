package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.Children;

/**
 * EventBus event posted when a child record was uploaded; carries the child returned by the server.
 */
public class EventAddRecord {

    private Children children;

    public Children getChildren() {
        return children;
    }

    public void setChildren(Children children) {
        this.children = children;
    }
}

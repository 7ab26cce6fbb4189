package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.Children;

/**
 * EventBus event posted when the details of a child were loaded.
 */
public class EventGetChildrenDetailSuccess {

    private Children children;

    public Children getChildren() {
        return children;
    }

    public void setChildren(Children children) {
        this.children = children;
    }
}

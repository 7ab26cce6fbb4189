package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.Children;

/**
 * EventBus event posted after a new child was uploaded; carries the child.
 */
public class EventChildren {

    private Children children;

    public Children getChildren() {
        return children;
    }

    public void setChildren(Children children) {
        this.children = children;
    }
}

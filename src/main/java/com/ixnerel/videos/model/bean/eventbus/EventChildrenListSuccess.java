package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.Children;

import java.util.List;

/**
 * EventBus event posted when the children list was loaded.
 */
public class EventChildrenListSuccess {

    private List<Children> childrenList;

    public List<Children> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<Children> childrenList) {
        this.childrenList = childrenList;
    }
}

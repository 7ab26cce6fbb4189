package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.NewsBean;

import java.util.List;

/**
 * EventBus event posted when the news list was loaded.
 */
public class EventNewsSuccess {

    private List<NewsBean> newsBeanList;

    public void setNewsBeanList(List<NewsBean> newsBeanList) {
        this.newsBeanList = newsBeanList;
    }
}

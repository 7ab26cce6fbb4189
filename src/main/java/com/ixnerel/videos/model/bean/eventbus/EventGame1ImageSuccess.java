package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.Game1ImageSourceBean;

import java.util.List;

/**
 * EventBus event posted when the images of a game were loaded.
 */
public class EventGame1ImageSuccess {

    private List<Game1ImageSourceBean> game1ImageSourceBeans;

    public List<Game1ImageSourceBean> getGame1ImageSourceBeans() {
        return game1ImageSourceBeans;
    }

    public void setGame1ImageSourceBeans(List<Game1ImageSourceBean> game1ImageSourceBeans) {
        this.game1ImageSourceBeans = game1ImageSourceBeans;
    }
}

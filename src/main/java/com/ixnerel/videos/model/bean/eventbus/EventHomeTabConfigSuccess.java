package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.HomeTabConfigBean;

/**
 * EventBus event posted when the home tab configuration was loaded.
 */
public class EventHomeTabConfigSuccess {

    private HomeTabConfigBean homeTabConfigBean;

    public HomeTabConfigBean getHomeTabConfigBean() {
        return homeTabConfigBean;
    }

    public void setHomeTabConfigBean(HomeTabConfigBean homeTabConfigBean) {
        this.homeTabConfigBean = homeTabConfigBean;
    }
}

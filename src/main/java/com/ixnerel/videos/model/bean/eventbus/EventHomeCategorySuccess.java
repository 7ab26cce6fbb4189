package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.HomeCategoryBean;

import java.util.List;

/**
 * EventBus event carrying home categories; posted with the list returned when a dynamic video's
 * plays are counted.
 */
public class EventHomeCategorySuccess {

    private List<HomeCategoryBean> homeCategoryBeans;

    public void setHomeCategoryBeans(List<HomeCategoryBean> homeCategoryBeans) {
        this.homeCategoryBeans = homeCategoryBeans;
    }
}

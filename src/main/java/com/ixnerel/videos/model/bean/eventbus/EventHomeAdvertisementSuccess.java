/*
 * Carries one result object to subscribers and adds nothing beyond its accessor pair.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.AdvertisementBean;

/**
 * EventBus event posted when the home advertisement was loaded.
 */
public class EventHomeAdvertisementSuccess {

    private AdvertisementBean advertisementBean;

    public AdvertisementBean getAdvertisementBean() {
        return advertisementBean;
    }

    /**
     * Stores the given reference without copying, so null is accepted and returned later as is.
     */
    public void setAdvertisementBean(AdvertisementBean advertisementBean) {
        this.advertisementBean = advertisementBean;
    }
}

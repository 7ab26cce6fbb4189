/*
 * Advertisement callbacks with empty default bodies, so implementers override only the ones they
 * need, and a call to one that is not overridden does nothing.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.AdvertisementBean;

public interface BaseAdvertisementView {
    default void onAdvertisementSuccess(AdvertisementBean advertisementBean){
    }
    default void onAdvertisementFail(){
    }
}

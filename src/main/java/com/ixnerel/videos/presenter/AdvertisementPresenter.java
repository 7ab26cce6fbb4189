/*
 * Declares advertisement fetching, with or without an int place, on top of the count upload.
 */
package com.ixnerel.videos.presenter;

public interface AdvertisementPresenter extends BaseAdvertisementPresenter {
    void getAdvertisement(int adPlace);
    void getAdvertisement();
}

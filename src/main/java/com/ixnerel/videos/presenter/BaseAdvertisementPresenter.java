/*
 * Declares one call that uploads a count for an advertisement with a long id.
 */
package com.ixnerel.videos.presenter;

public interface BaseAdvertisementPresenter {
    void uploadAdvertisementCount(long adId);
}

/*
 * Adds paged recycle detail and a diamond recycle of a long count to the fire calls.
 */
package com.ixnerel.videos.presenter;

public interface FireDetailPresenter extends BaseFirePresenter {
    void getRecycleDetail(String videoId, int currentIndex);
    void diamondsRecycle(long numberCount, String videoId);
}

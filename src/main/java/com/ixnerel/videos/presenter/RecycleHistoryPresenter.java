/*
 * Declares recycle history loading by video id and a history configuration request.
 */
package com.ixnerel.videos.presenter;

public interface RecycleHistoryPresenter {
    void getRecycleHistory(String videoId);
    void getHistoryConfiguration();
}

/*
 * Declares flagged video paging and a look permission check by video and document id.
 */
package com.ixnerel.videos.presenter;

public interface VipFlagPresenter {
    void getVipFlagVideo(int flagId, int index, int currentIndex);
    void checkVideoLookPermission(String videoId, int documentId);
}

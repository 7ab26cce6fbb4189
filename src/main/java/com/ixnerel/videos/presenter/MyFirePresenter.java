/*
 * Declares a typed look permission check by video id and an indexed fire list.
 */
package com.ixnerel.videos.presenter;

public interface MyFirePresenter {
    void checkVideoLookPermission(String videoId, int type);
    void getMyFireList(int index);
}

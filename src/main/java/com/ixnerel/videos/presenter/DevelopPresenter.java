/*
 * Declares one playback permission check for the video with the given id.
 */
package com.ixnerel.videos.presenter;

public interface DevelopPresenter {
    void checkPlayVideoPermission(String videoId);
}

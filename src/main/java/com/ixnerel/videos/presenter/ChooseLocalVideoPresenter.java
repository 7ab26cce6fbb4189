/*
 * Declares a single no-argument call, getLocalVideo, for implementing presenters.
 */
package com.ixnerel.videos.presenter;

public interface ChooseLocalVideoPresenter {
    void getLocalVideo();
}

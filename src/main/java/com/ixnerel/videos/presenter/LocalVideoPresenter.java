/*
 * Declares a single no-argument call, getLocalImage, that implementing presenters provide.
 */
package com.ixnerel.videos.presenter;

public interface LocalVideoPresenter {
    void getLocalImage();
}

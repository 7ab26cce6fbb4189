/*
 * Declares a single no-argument bottomShow call, which the abstract result presenters inherit.
 */
package com.ixnerel.videos.presenter;

public interface BaseResultPresenter {
    void bottomShow();
}

/*
 * Declares a single no-argument check, checkUpLoadInfo, for implementing presenters.
 */
package com.ixnerel.videos.presenter;

public interface ApplyToJoinPresenter {
    void checkUpLoadInfo();
}

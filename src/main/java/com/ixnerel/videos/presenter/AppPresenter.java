/*
 * Declares a single request for the newest version, given the current version number.
 */
package com.ixnerel.videos.presenter;

public interface AppPresenter {
    void getNewestVersion(int currentVersion);
}

/*
 * Declares followUser and cancelFocus, both keyed by user id and shared by several presenters.
 */
package com.ixnerel.videos.presenter;

public interface BaseSquarePresenter {
    void followUser(String userId);
    void cancelFocus(String userId);
}

/*
 * Adds one followed-dynamics request, taking an int, to the shared follow calls.
 */
package com.ixnerel.videos.presenter;

public interface FollowPresenter extends BaseSquarePresenter {
    void getFollowDynamic(int indext);
}

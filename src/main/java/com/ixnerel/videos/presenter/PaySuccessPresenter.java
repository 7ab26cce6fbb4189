/*
 * Declares a single no-argument permission check that implementing presenters must provide.
 */
package com.ixnerel.videos.presenter;

public interface PaySuccessPresenter {
    void checkReceiveFilmPermission();

}

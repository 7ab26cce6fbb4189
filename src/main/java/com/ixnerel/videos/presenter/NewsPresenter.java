/*
 * Declares a single no-argument request for the news list.
 */
package com.ixnerel.videos.presenter;

public interface NewsPresenter {
    void getNewsList();
}

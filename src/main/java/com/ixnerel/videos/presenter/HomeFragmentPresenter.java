/*
 * Declares home tab configuration loading and category loading by int category id.
 */
package com.ixnerel.videos.presenter;

public interface HomeFragmentPresenter {
    void getHomeScrollTabConfig();
    void getHomeCategory(int categoryId);
}

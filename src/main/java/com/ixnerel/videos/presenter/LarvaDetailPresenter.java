/*
 * Declares one detail request keyed by an int id.
 */
package com.ixnerel.videos.presenter;

public interface LarvaDetailPresenter {
    void getLarvaDetail(int id);
}

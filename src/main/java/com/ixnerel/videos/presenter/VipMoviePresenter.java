/*
 * Declares one classification request taking an int index.
 */
package com.ixnerel.videos.presenter;

public interface VipMoviePresenter {
    void getClassify(int index);
}

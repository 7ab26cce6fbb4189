/*
 * Declares a single no-argument request for the square classification.
 */
package com.ixnerel.videos.presenter;

public interface DynamicPresenter {
    void getSquareClassify();
}

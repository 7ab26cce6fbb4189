/*
 * Declares three sound calls: one for a button press, one for a correct answer and one for an
 * error.
 */
package com.ixnerel.videos.presenter;

public interface BaseGamePresenter {
    void playBtnBgm();
    void playCorrectBgm();
    void playErrorBgm();
}

/*
 * Single callback that signals the end of a test and passes a float correct rate.
 */
package com.ixnerel.videos.view.activity.view;

public interface BaseTestView {
    void gameOver(float correctRate);
}

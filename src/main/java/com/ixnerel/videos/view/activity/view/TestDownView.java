/*
 * Lets a caller show or hide the bottom area of a test screen.
 */
package com.ixnerel.videos.view.activity.view;

public interface TestDownView {
    void setBottomVisible(boolean bottomVisible);
}

/*
 * Single callback that passes a String to set the countdown tips text.
 */
package com.ixnerel.videos.view.activity.view;

public interface ForestHomeView {
    void setDownCountTips(String apply);
}

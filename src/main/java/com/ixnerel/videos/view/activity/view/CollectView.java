/*
 * Single callback that reports the collect result as a String message.
 */
package com.ixnerel.videos.view.activity.view;

public interface CollectView {
    void collectData(String msg);
}

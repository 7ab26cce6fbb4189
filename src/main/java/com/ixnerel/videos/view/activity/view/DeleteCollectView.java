/*
 * Single callback that reports the result of deleting a collection as a String.
 */
package com.ixnerel.videos.view.activity.view;

public interface DeleteCollectView {
    void deleteCollectData(String msg);
}

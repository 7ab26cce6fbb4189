/*
 * Delivers a list of VideoFile entries, even though the parameter name calls them images.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.storage.VideoFile;

import java.util.List;

public interface LocalVideoView {
    void onGetImageSuccess(List<VideoFile> imageBeans);
}

/*
 * Delivers a list of VideoFile entries from which a local video is chosen.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.storage.VideoFile;

import java.util.List;

public interface ChooseLocalVideoView {
    void onGetVideoSuccess(List<VideoFile> videoBeans);
}

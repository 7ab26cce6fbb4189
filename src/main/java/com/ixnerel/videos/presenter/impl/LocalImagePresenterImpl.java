package com.ixnerel.videos.presenter.impl;

import android.content.Context;

import com.ixnerel.videos.view.activity.view.LocalVideoView;

/**
 * Finds the local images (the media library's under the app's folder, plus the first removable
 * volume), as LocalVideoPresenterImpl finds the videos.
 */
public class LocalImagePresenterImpl extends LocalVideoPresenterImpl {

    public LocalImagePresenterImpl(LocalVideoView view, Context context) {
        super(view, context, 1);
    }
}

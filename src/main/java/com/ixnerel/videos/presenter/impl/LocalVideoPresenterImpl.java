package com.ixnerel.videos.presenter.impl;

import android.content.Context;

import com.ixnerel.videos.presenter.LocalVideoPresenter;
import com.ixnerel.videos.storage.LocalFileUtils;
import com.ixnerel.videos.storage.VideoFile;
import com.ixnerel.videos.view.activity.view.LocalVideoView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Finds the local videos (the media library's under the app's folder, plus the first removable
 * volume) with LocalFileUtils and hands them to the view on the main thread. A failed scan hands
 * the view null.
 */
public class LocalVideoPresenterImpl implements LocalVideoPresenter {

    private final LocalVideoView mView;
    private final Context mContext;
    private final int mFileType;

    public LocalVideoPresenterImpl(LocalVideoView view, Context context) {
        this(view, context, 2);
    }

    /**
     * fileType as LocalFileUtils.getAllFile takes it: 1 images, 2 videos.
     */
    protected LocalVideoPresenterImpl(LocalVideoView view, Context context, int fileType) {
        mView = view;
        mContext = context;
        mFileType = fileType;
    }

    @Override
    public void getLocalImage() {
        LocalFileUtils.getAllFile(mContext, mFileType).subscribe(new Observer<List<VideoFile>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<VideoFile> videoFiles) {
                mView.onGetImageSuccess(videoFiles);
            }

            @Override
            public void onError(Throwable e) {
                mView.onGetImageSuccess(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}

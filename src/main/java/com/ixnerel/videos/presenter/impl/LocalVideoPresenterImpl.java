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

    private static final int FILE_TYPE = 2;

    private LocalVideoView mView;
    private Context mContext;

    public LocalVideoPresenterImpl(LocalVideoView view, Context context) {
        mView = view;
        mContext = context;
    }

    @Override
    public void getLocalImage() {
        LocalFileUtils.getAllFile(mContext, FILE_TYPE).subscribe(new Observer<List<VideoFile>>() {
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

/*
 * Loads the device's local video files through LocalFileUtils and passes them to the view.
 * getLocalVideo subscribes to the returned observable, and each emitted list replaces the contents
 * of the presenter's own list. The view receives that same list object, so a later load changes it
 * in place.
 */
package com.ixnerel.videos.presenter.impl;

import android.content.Context;

import com.ixnerel.videos.presenter.ChooseLocalVideoPresenter;
import com.ixnerel.videos.storage.LocalFileUtils;
import com.ixnerel.videos.storage.VideoFile;
import com.ixnerel.videos.view.activity.view.ChooseLocalVideoView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChooseLocalVideoPresenterImpl implements ChooseLocalVideoPresenter {

    private ChooseLocalVideoView mView;
    private List<VideoFile> localFilmBeans = new ArrayList<>();
    private Context mContext;

    public ChooseLocalVideoPresenterImpl(ChooseLocalVideoView view, Context context) {
        mView = view;
        mContext = context;
    }

    @Override
    public void getLocalVideo() {
        if (localFilmBeans != null) localFilmBeans.clear();
        LocalFileUtils.getLocalVideoFile(mContext).subscribe(new Observer<List<VideoFile>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<VideoFile> videoFiles) {
                // Cleared again on each emission so that several emissions do not pile up in one
                // list.
                localFilmBeans.clear();
                localFilmBeans.addAll(videoFiles);
                mView.onGetVideoSuccess(localFilmBeans);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}

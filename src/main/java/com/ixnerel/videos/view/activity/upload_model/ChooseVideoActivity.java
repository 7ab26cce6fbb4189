/*
 * Lists VideoFile items in a four-column grid, lets the user pick one, and opens
 * UpLoadVideoInfoActivity with the pick when next is tapped. Each resume asks for storage read
 * permission. Once it is granted, the presenter is asked for the videos, and the view callback
 * onGetVideoSuccess puts a loaded list into the adapter. A tap on a cell stores that item in
 * selectVideo and marks it in the adapter, and startNext checks that field before moving on.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.presenter.ChooseLocalVideoPresenter;
import com.ixnerel.videos.presenter.impl.ChooseLocalVideoPresenterImpl;
import com.ixnerel.videos.storage.VideoFile;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.ChooseLocalVideoView;
import com.ixnerel.videos.view.adapter.LocalVideoAdapter;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地视频源
 */
public class ChooseVideoActivity extends BaseActivity implements OnItemClickListener, ChooseLocalVideoView {

    @BindView(R.id.rv_local_video)
    RecyclerView rvLocalVideo;
    private LocalVideoAdapter videoAdapter;
    private List<VideoFile> videoBeanList;
    private ChooseLocalVideoPresenter chooseLocalVideoPresenter;
    /**
     * The item last tapped in the grid. It is null until the first tap, and startNext will not
     * move on while it is null.
     */
    private VideoFile selectVideo;
    /**
     * Set when the user refuses read permission, so that the resume caused by the closing dialog
     * does not ask again at once.
     */
    private boolean storagePermissionDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_video);
        setMyTitle(getString(R.string.up_video));
        initViewAndData();
    }

    /**
     * Must run in onCreate, before onResume can deliver data, because onGetVideoSuccess and
     * onItemClick both use videoAdapter. The adapter starts on the empty videoBeanList.
     */
    private void initViewAndData() {
        chooseLocalVideoPresenter = new ChooseLocalVideoPresenterImpl(this, this);
        videoBeanList = new ArrayList<>();
        rvLocalVideo.setLayoutManager(new GridLayoutManager(this, 4));
        videoAdapter = new LocalVideoAdapter( videoBeanList);
        videoAdapter.setOnItemClickListener(this);
        rvLocalVideo.setAdapter(videoAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs each key code, then leaves the handling to the superclass, so back and other keys
        // behave as they would without this override.
        Log.d("print",  "onKeyDown: "+keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                startNext(selectVideo);
                break;
        }
    }

    private void startNext(VideoFile selectVideo) {
        if (selectVideo == null) {
            ToastUtil.showShortTimeMsg(getString(R.string.ple_choose_video));
            return;
        }
        // The limit is 1024*1024*1024 = 1,073,741,824 bytes. A file of exactly that size passes,
        // and one byte more is refused with a toast.
        if (selectVideo.getSize() > 1024*1024*1024L) {
            ToastUtil.showShortTimeMsg(getString(R.string.ple_choose_video_size));
            return;
        }
        Bundle bundle = new Bundle();
        // Sent as a Serializable under the key choose_video_info, the same key
        // ChooseVideoCoverActivity reads in init.
        bundle.putSerializable("choose_video_info", selectVideo);
        startActivity(UpLoadVideoInfoActivity.class, bundle);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status and navigation bars need dark fonts and icons to stay readable, and
        // fitsSystemWindows keeps the content below the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (videoAdapter != null) {
            // The item is taken from the adapter's current data rather than videoBeanList, because
            // onGetVideoSuccess replaces the adapter's list through setNewInstance.
            selectVideo = videoAdapter.getData().get(position);
            videoAdapter.setSelectPosition(position);
            // Rebinds every visible cell, so whatever setSelectPosition changed is drawn on the
            // old and the new cell alike.
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetVideoSuccess(List<VideoFile> videoBeans) {
        // A null list is ignored and the grid keeps what it showed. selectVideo is left as it was
        // in either case.
        if (videoBeans == null) {
            return;
        }
        videoAdapter.setNewInstance(videoBeans);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RxPermissions rxPermissions = new RxPermissions(this);
        // After a refusal, the request is skipped until the permission is granted some other way,
        // for example in system settings. From then on, the normal path runs again.
        if (storagePermissionDenied && !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // Records every answer, so a later grant clears the flag and a later refusal
                    // sets it again.
                    storagePermissionDenied = !granted;
                    if (granted) {
                        if (chooseLocalVideoPresenter != null) {
                            chooseLocalVideoPresenter.getLocalVideo();
                        }
                    } else {
                        ToastUtil.showShortTimeMsg(getString(R.string.read_storge_permission_fail));
                    }
                });
    }
}

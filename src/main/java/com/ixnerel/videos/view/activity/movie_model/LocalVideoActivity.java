/*
 * Shows the device's local videos in a two-column grid and starts playback when one is tapped.
 * onCreate shows a loading dialog, builds the presenter and adapter, asks for storage permission
 * and asks the presenter to load. The presenter answers through onGetImageSuccess, which refills
 * the localFilmBeans list that the adapter reads. A tap asks for camera permission if needed.
 * getOnlineVideo then checks a stored calibration flag and the 3D engine status: if both pass it
 * opens the player directly, otherwise ActiveCalibrationDialog offers calibration or playback
 * anyway.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.presenter.LocalVideoPresenter;
import com.ixnerel.videos.presenter.impl.LocalVideoPresenterImpl;
import com.ixnerel.videos.storage.VideoFile;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.LocalVideoView;
import com.ixnerel.videos.view.adapter.BaseAdapter;
import com.ixnerel.videos.view.adapter.BaseHolder;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.widget.LoadingProgress;
import com.ixnerel.videos.view.widget.RoundImageView;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ixlavio.qas.Qas3DEngineManage;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 本地片子列表
 */

public class LocalVideoActivity extends BaseActivity implements LocalVideoView {

    @BindView(R.id.rv_local_video)
    RecyclerView rvLocalVideo;

    /**
     * Shared with mAdapter by reference; onGetImageSuccess refills it in place instead of
     * replacing it, so the adapter keeps seeing the same list.
     */
    private List<VideoFile> localFilmBeans = new ArrayList<>();

    private LocalVideoPresenter localVideoPresenter;
    private LocalVideoAdapter mAdapter;
    private LoadingProgress mLoadingProgress;
    private ActiveCalibrationDialog activeDialog;

    /**
     * Only this entry is checked in initPermission; the array below is what gets requested.
     */
    private String permission = "android.permission.READ_EXTERNAL_STORAGE";
    private String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Matched against the literal 1 in onRequestPermissionsResult.
     */
    private int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video, true);
        mLoadingProgress = new LoadingProgress.Builder(this)
                .setCancelOutside(false)
                .setMessage(getString(R.string.load_data))
                .create();
        // Dismissed only in onGetImageSuccess, and outside taps cannot cancel it, so it stays up
        // until the presenter reports a result.
        mLoadingProgress.show();
        localVideoPresenter = new LocalVideoPresenterImpl(this, this);
        mAdapter = new LocalVideoAdapter(localFilmBeans);
        rvLocalVideo.setLayoutManager(new GridLayoutManager(this, 2));
        rvLocalVideo.addItemDecoration(new SpaceItemDecoration(10));
        rvLocalVideo.setAdapter(mAdapter);
        // position indexes localFilmBeans directly in getOnlineVideo, so the list must match what
        // the adapter shows.
        mAdapter.setOnItemClickListener((view, position) -> {
            String[] strPermissions = new String[]{Manifest.permission.CAMERA};
            if (!EasyPermissions.hasPermissions(this, strPermissions)) {
                RxPermissions rxPermission = new RxPermissions(this);
                // The result arrives asynchronously; playback starts only if camera permission is
                // granted, otherwise a toast is shown and nothing opens.
                rxPermission.request(strPermissions)
                        .subscribe(granted -> {
                            if (granted) {
                                getOnlineVideo(position);
                            } else {
                                ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
                            }
                        });
            } else {
                getOnlineVideo(position);
            }
        });
        initPermission();
        // Runs immediately even while the permission request is pending; if the user then grants
        // it, onRequestPermissionsResult calls initData again and the list is reloaded.
        initData();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)     //状态栏颜色
                .navigationBarColor(R.color.white)  //导航栏颜色
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }


    //检查授权
    private void initPermission() {
        // Only read access is checked; if it is missing, both read and write are requested under
        // code 1.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Reloads only when the first result, read storage, is granted; a denial triggers no
            // reload.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initData();
            }
        }
    }


    private void initData() {
        localVideoPresenter.getLocalImage();
    }


    /**
     * With the two-column grid set in onCreate, even adapter positions fall in the left column.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Positions 0, 2 and 4 get right = 10 px (the space passed in onCreate) and left = 0.
            // Odd positions keep zero offsets, so the gap appears only between the two columns.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = 0;
                outRect.right = space;
            }
        }
    }

    //播放
    private void getOnlineVideo(int position) {
        VideoFile videoFile = localFilmBeans.get(position);
        // Defaults to false when nothing is stored; MirrorCalibrationActivity writes true after a
        // successful calibration.
        boolean isJiaoZhun = SharedPrefsUtil.getValue(this, "jiaozhun", false);

        String jiaoZhunResult = Qas3DEngineManage.getQasSDKStatus();
        // Either check failing leads to the dialog; for example, a stored flag of true with an
        // engine status other than "OK" still shows it.
        if (!isJiaoZhun || !"OK".equals(jiaoZhunResult)) {
            activeDia(videoFile, isJiaoZhun);
        } else {
            Intent player = new Intent(this, MovieASPPlayActivity.class);
            player.putExtra("playType", "online");
            player.putExtra("urlOrPath", videoFile.getPath());
            player.putExtra("playName", videoFile.getName());
            //判断是否为SID视频
            if (videoFile.getName().contains("sid_") || videoFile.getName().contains("SID_"))
                player.putExtra("isSidVideo", true);
            // isSidVideo is set only when the name contains exactly sid_ or SID_; a name like Sid_
            // leaves the extra unset.
            startActivity(player);
        }
    }

    //进入播放提示
    private void activeDia(final VideoFile videoFile, boolean isJiaoZhun) {
        // The dialog is created once and reused, but the listener is replaced on every call, so
        // its buttons act on the most recently tapped videoFile.
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(this);
        }
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                // The cancel button leads to calibration rather than just closing.
                activeDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(LocalVideoActivity.this, MirrorCalibrationActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickYesBtn() {
                activeDialog.dismiss();
                Intent player = new Intent(LocalVideoActivity.this, MovieASPPlayActivity.class);
                // Unlike the direct path, this sends playType "local" and never sets isSidVideo.
                player.putExtra("playType", "local");
                player.putExtra("urlOrPath", videoFile.getPath());
                player.putExtra("playName", videoFile.getName());
                startActivity(player);
            }
        });
        activeDialog.show();
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back button is bound here; it closes the list.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public void onGetImageSuccess(List<VideoFile> localFilms) {
        mLoadingProgress.dismiss();
        // The list is cleared before the null check, so a null result empties the grid instead of
        // keeping the old items.
        localFilmBeans.clear();
        if (localFilms == null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        localFilmBeans.addAll(localFilms);
        mAdapter.notifyDataSetChanged();
    }

    protected class LocalVideoAdapter extends BaseAdapter<VideoFile> {

        public LocalVideoAdapter(List<VideoFile> data) {
            super(data);
        }

        @Override
        protected BaseHolder<VideoFile> newHolder(ViewGroup viewGroup, int i) {
            // Inflates item_local_video without attaching it to the parent; the view type i is not
            // used.
            return new LocalVideoHolder(LayoutInflater.from(LocalVideoActivity.this)
                    .inflate(R.layout.item_local_video, viewGroup, false));
        }
    }

    protected class LocalVideoHolder extends BaseHolder<VideoFile> {

        /**
         * ivVideoImage and tvVideoTime are filled by
         * LocalVideoActivity$LocalVideoHolder_ViewBinding, which fails if either id is missing
         * from the item layout.
         */
        @BindView(R.id.iv_video_img)
        RoundImageView ivVideoImage;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;

        public LocalVideoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void refresh() {
            // Glide rounds the bitmap by 5 dp converted to pixels; the view's own border radius of
            // 4 is set separately below.
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(UIUtils.dip2px(LocalVideoActivity.this, 5.0F)));
            // The video file's path is passed to Glide as the image source.
            Glide.with(LocalVideoActivity.this).load(mData.getPath()).apply(requestOptions).into(ivVideoImage);
            ivVideoImage.setBorderRadius(4);
            // Shows the duration as text formatted by DateUtils.long2CountdownStr.
            tvVideoTime.setText(DateUtils.long2CountdownStr(mData.getDuration()));
        }
    }
}

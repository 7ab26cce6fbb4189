/*
 * Lists local media files in a two-column grid and opens a tapped one in the 3D image player. The
 * presenter loads the files and reports back through onGetImageSuccess, which refills the list the
 * adapter already holds. A tap reads the stored jiaozhun flag and the engine status. If both are
 * met it goes straight to the camera permission check and the player; otherwise it shows the
 * calibration dialog first, whose buttons lead either to the calibration screen or on to the
 * player. Storage permission is requested on create, and a grant reloads the data.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.presenter.impl.LocalImagePresenterImpl;
import com.ixnerel.videos.storage.VideoFile;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.LocalVideoView;
import com.ixnerel.videos.view.adapter.BaseAdapter;
import com.ixnerel.videos.view.adapter.BaseHolder;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.widget.Divider;
import com.ixnerel.videos.view.widget.LoadingProgress;
import com.ixnerel.videos.view.widget.RoundImageView;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ixlavio.qas.Qas3DEngineManage;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LocalImageActivity extends BaseActivity implements LocalVideoView {

  @BindView(R.id.rv_local_image)
  RecyclerView rvLocalImage;

  private LocalImageAdapter mAdapter;
  private LoadingProgress mLoadingProgress;
  /**
   * Shared by reference with the adapter and sent whole to the player, so it is changed in place
   * and never reassigned.
   */
  private ArrayList<VideoFile> localFilmBeans = new ArrayList<>();
  private ActiveCalibrationDialog activeDialog;
  /**
   * Only this permission is checked, while both entries of permissions are requested.
   */
  private String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
  private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  /**
   * Must match case 1 in onRequestPermissionsResult, or a grant will not trigger a reload.
   */
  private int requestCode = 1;
  private LocalImagePresenterImpl localImagePresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_local_image, true);
    // Touching outside does not close it; it stays up until onGetImageSuccess dismisses it.
    mLoadingProgress = new LoadingProgress.Builder(this)
        .setCancelOutside(false)
        .setMessage(getString(R.string.load_data))
        .create();
    mLoadingProgress.show();
    localImagePresenter = new LocalImagePresenterImpl(this, this);
    mAdapter = new LocalImageAdapter(localFilmBeans);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    rvLocalImage.setLayoutManager(gridLayoutManager);
    // Leaves transparent 8 dp gaps between cells in both directions.
    Divider divider = Divider.builder()
        .height(UIUtils.dip2px(this,8.0F))
        .width(UIUtils.dip2px(this,8.0F))
        .color(Color.TRANSPARENT)
        .build();
    rvLocalImage.addItemDecoration(divider);
    rvLocalImage.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener((view, position) -> {
      boolean jiaozhunBoolean = SharedPrefsUtil.getValue(LocalImageActivity.this,
          "jiaozhun", false);
      String status = Qas3DEngineManage.getQasSDKStatus();
      // Both checks must pass. The constant-first equals keeps a null status from throwing.
      if (jiaozhunBoolean&&"OK".equals(status)) {
        getOnlineImage(position);
      } else
        activeDia(position);

    });
    //检查是否获得权限
    initPermission();
    // Runs whether or not the permission is held yet; after a grant, initData runs again.
    initData();
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    ImmersionBar.with(this)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.white)
        .navigationBarColor(R.color.white)
        .statusBarDarkFont(true)
        .navigationBarDarkIcon(true)
        .keyboardEnable(false)
        .init();
  }

  /**
   * 检查权限
   */
  private void initPermission() {
    if (ContextCompat.checkSelfPermission(this,permission)!= PackageManager.PERMISSION_GRANTED){
      ActivityCompat.requestPermissions(this,permissions,requestCode);
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode){
      case 1:
        // Only the first result, for read storage, decides. The array can be empty when the
        // request is interrupted, hence the length check.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
          initData();
        }
    }
  }
  /**
   * 初始化数据
   */
  private void initData() {
    localImagePresenter.getLocalImage();
  }

  private void getOnlineImage(int position) {
    // Camera permission is required before the player opens. If it is missing, it is requested
    // through RxPermissions and the player starts only on a grant.
    String[] permsCamera = new String[]{Manifest.permission.CAMERA};
    //权限检测（检测是否有摄像头权限）
    if (!EasyPermissions.hasPermissions(this, permsCamera)) {
      //权限请求（RxPermissions框架）
      RxPermissions rxPermissions = new RxPermissions(this);
      rxPermissions.request(permsCamera)
          .subscribe(granted -> {
            //如果请求成功跳转到图片播放界面
            if (granted) {
              VideoFile videoFile = localFilmBeans.get(position);
              Intent intent = new Intent(LocalImageActivity.this, Play3DImageActivity.class);
              // The player gets the full list and the tapped index, not just one file; for
              // example, position 3 of a 10-item list.
              intent.putExtra("position", position);
              intent.putExtra("localFilmBeans", localFilmBeans);
              startActivity(intent);
            } else {
              // On denial only a toast is shown, and the user stays on the grid.
              ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
            }
          });
    } else {
      VideoFile videoFile = localFilmBeans.get(position);
      Intent intent = new Intent(LocalImageActivity.this, Play3DImageActivity.class);
      intent.putExtra("position", position);
      intent.putExtra("localFilmBeans", localFilmBeans);
      startActivity(intent);
    }
  }

  /**
   * The dialog is created once and reused. Its listener is replaced on every call, so the buttons
   * act on the latest tapped position.
   */
  private void activeDia(int position) {
    if (activeDialog == null) {
      activeDialog = new ActiveCalibrationDialog(this);
    }
    activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
      @Override
      public void onClickCancelBtn() {
        activeDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(LocalImageActivity.this, MirrorCalibrationActivity.class);
        startActivity(intent);
      }

      @Override
      public void onClickYesBtn() {
        // Yes skips calibration and continues to the camera check and the player.
        activeDialog.dismiss();
        getOnlineImage(position);
      }
    });
    activeDialog.show();
  }

  @Override
  @OnClick({R.id.iv_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }

  @Override
  public void onGetImageSuccess(List<VideoFile> data) {
    mLoadingProgress.dismiss();
    // Clearing first means a second load, such as the one after a permission grant, replaces the
    // entries rather than doubling them.
    localFilmBeans.clear();

    if (data == null){
      //无数据时不刷新列表
    }else {
      localFilmBeans.addAll(data);
      mAdapter.notifyDataSetChanged();
    }


  }

  /**
   * Gives cells at even adapter positions, the left column of a two-column grid, a right gap of
   * space pixels. With space 16, positions 0, 2 and 4 get right 16, and odd positions get no
   * offset.
   */
  private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
      this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
      //偶数位置的格子在右边留出间距
      if (parent.getChildAdapterPosition(view) % 2 == 0) {
        outRect.left = 0;
        outRect.right = space;
      }
    }
  }

  protected class LocalVideoHolder extends BaseHolder<VideoFile> {
    @BindView(R.id.iv_video_img)
    RoundImageView ivVideoImage;

    public LocalVideoHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void refresh() {

      // Each cell loads its file's path with Glide, cropped to the centre and rounded by 5 dp, and
      // shows pic_default while loading or on failure.
      RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(UIUtils.dip2px(LocalImageActivity.this,5.0F)));
      Glide.with(LocalImageActivity.this).load(mData.getPath()).apply(mRequestOptions).centerCrop()
          .placeholder(R.drawable.pic_default).error(R.drawable.pic_default).into(ivVideoImage);
      ivVideoImage.setBorderRadius(2);

    }
  }

  protected class LocalImageAdapter extends BaseAdapter<VideoFile> {
    public LocalImageAdapter(List<VideoFile> data) {
      super(data);
    }

    @Override
    protected BaseHolder<VideoFile> newHolder(ViewGroup parent, int viewType) {
      // Inflated against parent for layout params but not attached, since RecyclerView attaches
      // item views itself.
      return new LocalVideoHolder(LayoutInflater.from(LocalImageActivity.this)
        .inflate(R.layout.item_local_image, parent, false));
    }
  }
}

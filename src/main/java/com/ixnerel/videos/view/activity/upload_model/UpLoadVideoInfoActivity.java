/*
 * Collects the title, introduction, cover, 3D flag and labels for a chosen video, then uploads it
 * in a fixed chain of presenter calls. Tapping upload asks the presenter whether today's upload
 * quota allows it. Only then the cover file is uploaded, then the video file, and finally the
 * video info carrying both returned URLs. Each presenter callback starts the next step and stores
 * the URL it got in a field read later. The upload button stays disabled from the cover upload
 * until a step fails, and a progress dialog follows the video-file transfer.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.LabelBean;
import com.ixnerel.videos.model.bean.req.UpVideoReq;
import com.ixnerel.videos.presenter.UpLoadVideoPresenter;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.UpLoadVideoPresenterImpl;
import com.ixnerel.videos.storage.VideoFile;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.UpLoadVideoView;
import com.ixnerel.videos.view.dialog.LabelDialog;
import com.ixnerel.videos.view.dialog.UpLoadVideoProgressDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the UpLoadVideoView that UpLoadVideoPresenterImpl reports back to; each callback below
 * starts the next upload step or ends the chain.
 */
public class UpLoadVideoInfoActivity extends BaseActivity implements UpLoadVideoView {
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.iv_3d)
    ImageView iv3D;
    @BindView(R.id.ll_label)
    TagFlowLayout llLabel;
    @BindView(R.id.et_input_title)
    EditText etInputTitle;
    @BindView(R.id.et_tro)
    EditText etIntroduce;
    @BindView(R.id.tv_up_video)
    TextView tvUpVideo;

    /**
     * Read from the launching intent under "choose_video_info"; later steps read its path, size
     * and duration without a null check.
     */
    private VideoFile chooseVideo;
    /**
     * Local cover image path, set only in onNewIntent from the crop result; the upload chain stops
     * while it is empty.
     */
    private String coverPath;
    private UpLoadVideoPresenter upLoadVideoPresenter;
    /**
     * Filled in turn by the cover and video upload callbacks and both sent in the final info
     * request.
     */
    private String videoUrl = null;
    private String coverUrl = null;
    private boolean isSelect3D = false;
    private LabelDialog labelDialog;
    private List<LabelBean> labelBeans = new ArrayList<>();
    /**
     * Backs the tag adapter, so its contents are what the flow layout shows; the label dialog's
     * confirm replaces them.
     */
    private List<LabelBean> selectLabelBeans = new ArrayList<>();
    private TagAdapter<LabelBean> mTypeAdapter;
    private UpLoadVideoProgressDialog progressDialog;
    /**
     * Binary units for bytes2kb.
     */
    private static final int KB = 1024;
    private static final int MB = 1024 * 1024;
    private static final int GB = 1024 * 1024 * 1024;
    /**
     * 1 when the 3D option is on, 0 otherwise, kept in step with isSelect3D by
     * showImageSelectStatus and sent as the request's is3d value.
     */
    private int videoType = 0;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_video_info);
        setMyTitle(getString(R.string.up_video));
        ServiceManager.initialize(this);
        // The presenter has to exist before init(), because init() asks it for the label list.
        if (upLoadVideoPresenter == null) {
            upLoadVideoPresenter = new UpLoadVideoPresenterImpl(this);
        }
        init();
        initView();
        initData();
        initDialog();
    }

    private void initDialog() {
        if (progressDialog == null) {
            progressDialog = new UpLoadVideoProgressDialog(this);
        }
    }


    private void initView() {
        // Each selected label becomes one inflated TextView; the colours are applied only when the
        // label provides them.
        mTypeAdapter = new TagAdapter<LabelBean>(selectLabelBeans) {
            @Override
            public View getView(FlowLayout parent, int position, LabelBean s) {
                TextView tv = (TextView) LayoutInflater.from(UpLoadVideoInfoActivity.this).inflate(R.layout.item_up_video_tag_lable,
                        llLabel, false);
                tv.setText(s.getLabelName());
                if (!TextUtils.isEmpty(s.getFontColor())) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so a label colour must be a valid colour string.
                    tv.setTextColor(Color.parseColor(s.getFontColor()));
                }
                if (!TextUtils.isEmpty(s.getFontBackgroundColor())) {
                    tv.setBackgroundColor(Color.parseColor(s.getFontBackgroundColor()));
                }
                return tv;
            }
        };
        llLabel.setOnSelectListener(null);
        llLabel.setAdapter(mTypeAdapter);
    }

    private void init() {
        // Without extras chooseVideo stays null.
        if (getIntent().getExtras() != null) {
            chooseVideo = (VideoFile) getIntent().getExtras().getSerializable("choose_video_info");
        }
        initData();
    }


    private void initData() {
        if (upLoadVideoPresenter != null) {
            upLoadVideoPresenter.requestVideoLabel();
        }
    }


    /**
     * Upload starts with the quota check; the cover and field checks only run once
     * onRequestUpVideoSuc answers.
     */
    @OnClick({R.id.tv_edit_cover, R.id.layout_3d, R.id.tv_up_video, R.id.ll_label_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_cover:
                Bundle bundle = new Bundle();
                bundle.putSerializable("choose_video_info", chooseVideo);
                startActivity(ChooseVideoCoverActivity.class, bundle);
                break;
            case R.id.layout_3d:
                if (isSelect3D) {
                    isSelect3D = false;
                } else {
                    isSelect3D = true;
                }
                showImageSelectStatus();
                break;
            case R.id.ll_label_title:
                showLabelDialog();
                break;
            case R.id.tv_up_video:
                // Rapid repeat taps are rejected with a toast before any request goes out.
                if (BtnClickUtil.isFastClick()) {
                    Toast.makeText(this, getString(R.string.click_fast), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (upLoadVideoPresenter != null) {
                    upLoadVideoPresenter.requestToDayUpVideo();
                }
                break;
        }
    }


    private void requestUpCover() {
        // The cover is checked first, so with both cover and title missing the user sees only the
        // cover message.
        if (TextUtils.isEmpty(coverPath)) {
            ToastUtil.showShortTimeMsg(getString(R.string.ple_choose_video_cover));
            return;
        }
        // A title counts as valid from 5 characters: "abcd" is rejected, "abcde" passes.
        if (TextUtils.isEmpty(etInputTitle.getText().toString()) ||
                etInputTitle.getText().toString().length() < 5) {
            ToastUtil.showShortTimeMsg(getString(R.string.ple_input_up_video_title));
            return;
        }
        if (upLoadVideoPresenter != null) {
            upLoadVideoPresenter.uploadCoverFile(new File(coverPath));
            // The button is disabled only once a request is actually sent; the failure paths
            // re-enable it.
            tvUpVideo.setEnabled(false);
        }
    }

    /**
     * 拼接标签id，以逗号分隔
     */
    private String buildLabel(List<LabelBean> labelBeanList) {
        if (labelBeanList == null || labelBeanList.size() == 0) {
            return "";
        }
        // Every id is followed by a comma, so ids 3 and 7 give "3,7,".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < labelBeanList.size(); i++) {
            sb.append(labelBeanList.get(i).getId());
            sb.append(",");
        }
        return sb.toString();
    }

    /**
     * Runs after both uploads have returned their URLs; it reads coverUrl and videoUrl as they
     * stand then.
     */
    private void requestUpVideo() {
        UpVideoReq upVideoReq = new UpVideoReq();
        upVideoReq.setUserId(PaperUtils.readUserData().getUserid());
        upVideoReq.setUserName(PaperUtils.readUserData().getUsername());
        upVideoReq.setName(etInputTitle.getText().toString());
        upVideoReq.setIntroduction(etIntroduce.getText().toString());
        upVideoReq.setUploadImage(coverUrl);
        upVideoReq.setIs3d(videoType);
        upVideoReq.setTimeLong(chooseVideo.getDuration());
        upVideoReq.setLabel(buildLabel(selectLabelBeans));
        upVideoReq.setUploadVideo(videoUrl);
        // The classify id is always 1 here.
        upVideoReq.setClassifyId(1L);
        if (upLoadVideoPresenter != null) {
            upLoadVideoPresenter.upLoadVideoInfo(upVideoReq);
        }
    }

    private void showLabelDialog() {
        if (labelDialog == null) {
            // The dialog is built once around labelBeans, so labels loaded later reach it through
            // that shared list.
            labelDialog = new LabelDialog(this, DisplayUtils.getScreenWidth(this, 0.8), labelBeans);
        }
        labelDialog.show();
        // The confirm listener is set again on every show; each call replaces the previous
        // listener.
        labelDialog.setOnConfirmClick(new LabelDialog.OnConfirmClick() {
            @Override
            public void onConfirmClick(List<LabelBean> labelBeanList) {
                if (labelBeans != null) {
                    // Clearing before adding makes a confirm replace the selection rather than
                    // append to it.
                    selectLabelBeans.clear();
                    selectLabelBeans.addAll(labelBeanList);
                    mTypeAdapter.notifyDataChanged();
                }
            }
        });

    }

    private void showImageSelectStatus() {
        // The icon and videoType follow the flag, so the request matches what the user sees.
        if (isSelect3D) {
            videoType = 1;
            iv3D.setImageResource(R.drawable.icon_3d_true);
        } else {
            videoType = 0;
            iv3D.setImageResource(R.drawable.icon_3d_false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The cropped cover comes back as a new intent holding a file path under
        // "crop_cover_bean".
        if (intent != null && intent.getExtras() != null) {
            String cropPicBean = intent.getExtras().getString("crop_cover_bean");
            Log.d("print", "onNewIntent: " + cropPicBean);
            if (cropPicBean != null) {
                // coverPath is kept even if the bitmap cannot be decoded; the preview then keeps
                // its old image.
                coverPath = cropPicBean;
                Bitmap bitmap = BitmapFactory.decodeFile(cropPicBean);
                if (bitmap != null) {
                    ivCover.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestLabelSuc(List<LabelBean> labelResp) {
        // The list is refilled in place rather than reassigned, so it stays the same object that
        // was handed to the dialog.
        if (labelBeans != null) {
            labelBeans.clear();
            labelBeans.addAll(labelResp);
        }
    }

    @Override
    public void onRequestLabelFail(String msg) {

    }

    @Override
    public void onUpLoadCoverSuc(String sourceUrl) {
        // The video file upload starts only after the cover URL is stored, so the final request
        // has both URLs.
        coverUrl = sourceUrl;
        if (upLoadVideoPresenter != null) {
            upLoadVideoPresenter.upLoadVideoFile(new File(chooseVideo.getPath()));
        }
    }

    @Override
    public void onUpLoadCoverFail(String msg) {
        coverUrl = null;
        // The presenter gives no message here (null), so a general one is shown.
        ToastUtil.showShortTimeMsg(TextUtils.isEmpty(msg) ? getString(R.string.server_error) : msg);
        // Re-enabling lets the user restart the whole chain from the quota check.
        tvUpVideo.setEnabled(true);
    }

    @Override
    public void onUpLoadVideoInfoSuc() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtil.showShortTimeMsg(getString(R.string.up_suc));
        finish();
        // After finishing, the app returns to MainActivity through AppManagerUtil.
        AppManagerUtil.getAppManager().returnToActivity(MainActivity.class);
    }

    @Override
    public void onUpLoadVideoInfoFail(String msg) {
        showUploadFail(msg);
    }

    @Override
    public void onUploadStart() {
        // The dialog is not shown once the activity is finishing, where showing a window could
        // fail.
        if (progressDialog != null && !isFinishing()) {
            // Passes the total both as readable text and as an int byte count, e.g. 5242880 bytes
            // gives "5.0M" and 5242880.
            progressDialog.startUpLoad(bytes2kb(chooseVideo.getSize()), (int) chooseVideo.getSize());
            progressDialog.show();
        }
    }

    @Override
    public void onVideoUpload(long currentSize, long totalSize) {
        // The progress update is posted to the UI thread, since the dialog is a view and may only
        // be changed there whatever thread reports the progress.
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.updateProgress(currentSize, totalSize, bytes2kb(currentSize));
                }
            }
        });
    }

    @Override
    public void onVideoUploadSuccess(String url) {
        // The URL is stored before the info request, which reads it from the field.
        videoUrl = url;
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.updateProgressFinish(bytes2kb(chooseVideo.getSize()), bytes2kb(chooseVideo.getSize()));
                }
            }
        });
        // With an empty URL the chain stops here; the progress dialog stays open and the button
        // stays disabled.
        if (!TextUtils.isEmpty(videoUrl)) {
            requestUpVideo();
        }
    }

    @Override
    public void onVideoUploadFail(String msg) {
        showUploadFail(msg);
    }

    /** A failed upload step closes the progress, says why and lets the user try again. */
    private void showUploadFail(String msg) {
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtil.showShortTimeMsg(msg);
                tvUpVideo.setEnabled(true);
            }
        });
    }

    @Override
    public void onRequestUpVideoSuc(String judge) {
        // The quota check passes only when the server answers exactly "1"; any other value, empty
        // included, shows the daily-limit message.
        if (!TextUtils.isEmpty(judge) && TextUtils.equals(judge, "1")) {
            requestUpCover();
        } else {
            ToastUtil.showShortTimeMsg(getString(R.string.today_up_max));
        }
    }

    @Override
    public void onRequestUpVideoFail(String msg) {
        // The button was not yet disabled at this stage, so it needs no re-enabling.
        ToastUtil.showShortTimeMsg(msg);
    }

    /**
     * 字节数转为可读的大小文本
     */
    private String bytes2kb(long bytes) {
        // "###.0" always keeps one decimal place, so 1536 bytes gives "1.5kb" and 1048576 gives
        // "1.0M".
        DecimalFormat format = new DecimalFormat("###.0");
        // Whole-number division picks the largest unit that fits at least once: 1536 / 1024 is 1,
        // so 1536 is shown in kb, while 512 falls through and shows "512B".
        if (bytes / GB >= 1) {
            return format.format((double) bytes / GB) + "GB";
        } else if (bytes / MB >= 1) {
            return format.format((double) bytes / MB) + "M";
        } else if (bytes / KB >= 1) {
            return format.format((double) bytes / KB) + "kb";
        } else {
            return String.valueOf(bytes) + "B";
        }
    }

}

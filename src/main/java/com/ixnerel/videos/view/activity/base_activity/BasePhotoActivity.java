/*
 * Builds a bottom popup that lets the user pick an image from the album or shoot one with the
 * camera, then uploads the cropped result with the Ks3 client. The popup and the client are
 * created right after the layout is set. setCamera shows the popup, dims the window and stores the
 * save name and upload key. Each option first requests a runtime permission through RxPermissions
 * and then starts PhotoSelector with cropping enabled. onActivityResult turns the cropped image
 * into a file and uploads it with public-read access. On success it posts an
 * EventUploadImageSuccess carrying the object URL on the default EventBus.
 */
package com.ixnerel.videos.view.activity.base_activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.acl.CannedAccessControlList;
import com.ksyun.ks3.services.Ks3Client;
import com.ksyun.ks3.services.Ks3ClientConfiguration;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;
import com.ksyun.ks3.services.request.PutObjectRequest;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.FileUtil;
import com.ixnerel.videos.common.utils.FileUtils;
import com.ixnerel.videos.common.utils.Ks3ClientFactory;
import com.ixnerel.videos.common.utils.MD5;
import com.ixnerel.videos.common.utils.PhotoSelector;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.eventbus.EventUploadImageSuccess;
import com.tbruyelle.rxpermissions3.RxPermissions;

import cz.msebera.android.httpclient.Header;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;

public class BasePhotoActivity extends BaseActivity {

    private View cameraView;
    private PopupWindow cameraPop;
    /**
     * Destination of the system crop started by startPhotoZoom; case 102 in onActivityResult
     * decodes the image from here.
     */
    private Uri uriTempFile;
    private String path;//截图储存路径
    /**
     * Set by setPicToView from FileUtil.saveFile after a system crop, and left unchanged when the
     * cropped bitmap could not be decoded.
     */
    private String filePath;//最终拍照或者选择图片图片路径
    private Uri imageUri;
    /**
     * File name handed to FileUtil.saveFile, set by setCamera.
     */
    private String mSavePhotoName;
    private Ks3Client client;
    private Ks3ClientConfiguration configuration;
    /**
     * Prefix of the upload object key, set by setCamera; doSingleUpload appends the MD5 of the
     * file name and .jpg.
     */
    private String mUploadKey;

    /**
     * Creates the popup and the upload client only through this overload, so setCamera and any
     * upload need it to have run first.
     */
    @Override
    public void setContentView(int layoutResID, boolean hasImmersion) {
        super.setContentView(layoutResID, hasImmersion);
        initCameraPop();
        initK3Cloud();
    }

    /**
     * 初始化金山云
     */
    private void initK3Cloud() {
        configuration = Ks3ClientConfiguration.getDefaultConfiguration();
        client = Ks3ClientFactory.getDefaultClient(this);
    }

    /**
     * Shows the chooser at the bottom of the window holding view and dims it to 40%; the name and
     * key are kept for whichever result arrives later.
     */
    public void setCamera(View view, String savePhotoName, String uploadKey) {
        cameraPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.4f);
        mSavePhotoName = savePhotoName;
        mUploadKey = uploadKey;
    }

    /**
     * Sets the alpha of the whole window from 0 (transparent) to 1 (opaque): 0.4 while the popup
     * is up, 1 again on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 显示拍照选择图片窗口
     */
    private void initCameraPop() {
        cameraView = getLayoutInflater().inflate(R.layout.camerapop, null);
        // Spans the full screen width, with the height sized to its content.
        cameraPop = new PopupWindow(cameraView, getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        cameraPop.setFocusable(true);
        cameraPop.setOutsideTouchable(true);
        // A background drawable is set together with outside touchable so that a tap outside the
        // popup dismisses it.
        cameraPop.setBackgroundDrawable(new BitmapDrawable());
        // Restores full opacity however the popup is closed: by an option, by cancel or by an
        // outside tap.
        cameraPop.setOnDismissListener(() -> backgroundAlpha(1f));
        TextView pickPhoto = cameraView.findViewById(R.id.sexpop_takepiciv);
        TextView takePhoto = cameraView.findViewById(R.id.sexpop_pickphotoiv);
        TextView cancel = cameraView.findViewById(R.id.tv_cancel);
        // The handlers follow the view ids and not the variable names, so the view held in
        // takePhoto opens the album and the one in pickPhoto opens the camera.
        takePhoto.setOnClickListener(v -> {
            openPickPhoto();
            cameraPop.dismiss();
        });
        pickPhoto.setOnClickListener(v -> {

            openShotImage();
            cameraPop.dismiss();
        });
        cancel.setOnClickListener(v -> cameraPop.dismiss());
    }

    /**
     * 打开相册
     */
    private void openPickPhoto() {
        // The album opens only after READ_EXTERNAL_STORAGE is granted; a refusal shows a toast,
        // and errors are ignored.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    pickSelectorPhoto();
                } else {
                    ToastUtil.showLongTimeMsg("你已拒绝访问相册权限～");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 选择图片
     */
    private void pickSelectorPhoto() {
        // Single selection with no camera tile, cropped in mode 3; the result returns to
        // onActivityResult under request code 104.
        PhotoSelector.builder()
                .setShowCamera(false)
                .setSingle(true)
                .setGridColumnCount(3)
                .setMaterialDesign(false)
                .setCrop(true)
                .setCropMode(3)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(this, 104);
    }

    /**
     * 选择拍照
     */
    private void openShotImage() {
        // The camera starts only after the CAMERA permission is granted; otherwise a toast is
        // shown.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    shotImage();
                } else {
                    ToastUtil.showLongTimeMsg("你已拒绝访问拍照权限～");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 开启拍照
     */
    private void shotImage() {
        // Same setup as the album picker, but the camera opens directly and the result returns
        // under request code 1638.
        PhotoSelector.builder()
                .setShowCamera(false)
                .setStartCamera(true)
                .setSingle(true)
                .setGridColumnCount(3)
                .setMaterialDesign(false)
                .setCrop(true)
                .setCropMode(3)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(this, 1638);
    }

    /**
     * 调用系统裁剪，结果写入 small.jpg
     *
     * @param uri URI
     */
    private void startPhotoZoom(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        //图片格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The crop output is written to small.jpg at the root of external storage, and its Uri is
        // kept in uriTempFile for case 102.
        path = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg";
        uriTempFile = Uri.parse(path);
        intent.putExtra("output", uriTempFile);
        // From API 24 the crop activity is granted read access to the source uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, 102);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 103 sends imageUri to the system crop at 160x160, 102 saves that crop
        // through setPicToView, and 104 (album) and 1638 (camera) upload the PhotoSelector crop.
        switch (requestCode) {
            case 103:
                startPhotoZoom(imageUri, 160);
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 102:
                // If small.jpg cannot be opened, bitmap stays null and setPicToView saves nothing.
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uriTempFile));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                setPicToView(bitmap);
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 104:
            case 1638:
                // With a null intent no upload starts; super is still called below.
                if (data != null) {
                    // These locals shadow the imageUri and path fields, so the fields are not
                    // changed here.
                    Uri imageUri = PhotoSelector.getCropImageUri(data);
                    String path = FileUtils.getFilePath(this, imageUri);
                    File item = new File(path);
                    doSingleUpload(item, mUploadKey);
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setPicToView(Bitmap bitmap) {
        if (bitmap != null)
            filePath = FileUtil.saveFile(this, mSavePhotoName, bitmap);
    }

    private void doSingleUpload(final File item, String uploadKey) {
        // The key is uploadKey, then the MD5 of the file name, then .jpg, in bucket magic3d; for
        // example, key "avatar/" and file "a.jpg" give "avatar/" + MD5("a.jpg") + ".jpg". Equal
        // file names always give equal keys.
        final PutObjectRequest request = new PutObjectRequest("magic3d", uploadKey + MD5.getStringMD5(item.getName()) + ".jpg", item);
        // Public read is applied so that the URL posted on success can be opened without signing.
        request.setCannedAcl(CannedAccessControlList.PublicRead);
        client.putObject(request, new PutObjectResponseHandler() {

            @Override
            public void onTaskStart() {

            }

            @Override
            public void onTaskProgress(double progress) {
            }

            @Override
            public void onTaskSuccess(int statesCode, Header[] responceHeaders) {
                Log.d("ks3_android_sdk", "success");
                EventUploadImageSuccess event = new EventUploadImageSuccess();
                event.setUrl(request.getUrl());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onTaskCancel() {
                Log.d("ks3_android_sdk", "cancle ok");
            }

            @Override
            public void onTaskFailure(int statesCode, Ks3Error error, Header[] responceHeaders,
                                      String response, Throwable throwable) {
                Log.e("ks3_android_sdk", "failure " + statesCode, throwable);
                ToastUtil.showLongTimeMsg("图片上传失败～");
            }

            @Override
            public void onTaskFinish() {
            }
        });
    }

}

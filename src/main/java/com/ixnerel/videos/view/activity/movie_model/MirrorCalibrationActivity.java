/*
 * Runs a full-screen landscape mirror calibration using the engine's ASAdjustmentView and
 * MirrorCalibrationS0. onCreate sets window flags and orientation. Once camera and storage
 * permissions are held or granted and the screen is already landscape, it builds the UI and starts
 * calibration; otherwise the UI stays uninitialized, which is why the lifecycle methods null-check
 * calibrator and llResultView. When calibration finishes, a listener shows a result panel; success
 * stores the "jiaozhun" flag that LocalVideoActivity reads and saves the calibration file.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.params.ParamsManage;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.MirrorCalibrationS0;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 镜面校准活动
 */
public class MirrorCalibrationActivity extends AppCompatActivity {

    ASAdjustmentView calibrator;
    private MirrorCalibrationS0 mirrorCalibrator;
    ActionBar actionBar = null;
    private View llResultView;
    private TextView tvnotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 全屏显示
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏虚拟按键
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        // If the configuration still reports portrait when checked below, nothing is initialized
        // on this pass.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置横屏
        actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        // All three permissions must already be held to skip the request.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                this.initializeUiView();
                startMirrorCalibration(false);
            }
        } else {
            RxPermissions rxPermission = new RxPermissions(this);
            // With several permissions, granted is true only if every one is granted; any refusal
            // shows a toast and closes the activity.
            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                                this.initializeUiView();
                                startMirrorCalibration(false);
                            }
                        } else {
                            ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
                            finish();
                        }
                    });
        }
    }

    private void initializeUiView() {
        // The content view is set only here, so there is no layout until the permission and
        // landscape checks pass.
        this.setContentView(R.layout.activity_mirror_calibration);

        this.llResultView = this.findViewById(R.id.ll_result_view);
        this.tvnotice = (TextView) this.findViewById(R.id.notice_tv2);

        this.calibrator = (ASAdjustmentView) this.findViewById(R.id.mirrorCalibrationSurface);
        // The result panel starts hidden and is shown by the finish listener.
        llResultView.setVisibility(View.GONE);
        this.findViewById(R.id.notice_yesbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llResultView.setVisibility(View.GONE);
                // Retry restarts the same calibrator instance instead of creating a new one.
                if (mirrorCalibrator != null) mirrorCalibrator.start();
            }
        });
        this.findViewById(R.id.notice_canclebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mirrorCalibrator != null) {
                    mirrorCalibrator.stop();
                    // Cleared so onDestroy does not stop it a second time.
                    mirrorCalibrator = null;
                }
                llResultView.setVisibility(View.GONE);
                finish();
            }
        });
        // Configures the view before startMirrorCalibration, which dereferences calibrator.
        this.calibrator.load(ASAdjustmentView.DEFAULT_SETTINGS);
        this.calibrator.setDistanceCorrectionEnabled(true);
        this.calibrator.useFaceDetection(false);
        this.calibrator.setMode(ASAdjustmentView.AdjustMode.Picture);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.calibrator != null) {
            this.calibrator.onResume();
        }
    }

    @Override
    public void onPause() {
        // calibrator is null when the UI was never initialized.
        if (this.calibrator != null) {
            this.calibrator.onPause();
        }
        super.onPause();
    }

    /**
     * Must run after initializeUiView. An existing mirrorCalibrator is reused, so it keeps the
     * preCalibrationMode it was first built with.
     */
    void startMirrorCalibration(boolean preCalibrationMode) {
        this.calibrator.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.uc3_sbs_green_red));
        if (this.mirrorCalibrator == null) {
            this.mirrorCalibrator = new MirrorCalibrationS0(this.getBaseContext(), this.calibrator, preCalibrationMode);
        }
        // The listener is replaced on each call; it shows the panel and sets its text from
        // errorCode.
        this.mirrorCalibrator.setOnFinishedListener(errorCode -> {
            llResultView.setVisibility(View.VISIBLE);
            String noticeStr = "";
            // Only 1 counts as success, and -5 has its own message. Any other code, such as -2,
            // shows the generic error text with the code inserted before the retry text.
            if (errorCode == 1) {
                noticeStr = getResources().getString(R.string.jiaozhun_success);
                // Persists the flag that LocalVideoActivity.getOnlineVideo reads; that method
                // still also requires the engine status check.
                SharedPrefsUtil.putValue(this, "jiaozhun", true);
                //校准成功后保存文件
                ParamsManage.saveCalibrationFile(calibrator, true);
            } else if (errorCode == -5) {
                noticeStr = getResources().getString(R.string.jiaozhun_error_5);
            } else {
                noticeStr = getResources().getString(R.string.jiaozhun_error) + errorCode + getResources().getString(R.string.retry);
            }
            tvnotice.setText(noticeStr);
        });

        // Tapping the calibration view acts as a back press, so two taps within two seconds exit.
        this.calibrator.setOnClickListener(v -> {
            onBackPressed();
        });
        this.mirrorCalibrator.start();
    }

    /**
     * Time of the last back press that showed the toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms with exitTime 0 gives a difference of 10000, so it toasts
        // and stores 10000. A press at 11500 gives 1500, which is under 2000, so the activity
        // finishes.
        if ((currentTime - exitTime) >= 2000) {
            ToastUtil.showShortTimeMsg("再按一次返回键退出");
            exitTime = currentTime;
        } else {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Both checks guard against a UI that was never built; stop runs only if the cancel button
        // has not already cleared mirrorCalibrator.
        super.onDestroy();
        // 未授权或非横屏时界面未初始化
        if (llResultView != null) {
            llResultView.setVisibility(View.GONE);
        }
        if (this.mirrorCalibrator != null) {
            this.mirrorCalibrator.stop();
        }
    }

}

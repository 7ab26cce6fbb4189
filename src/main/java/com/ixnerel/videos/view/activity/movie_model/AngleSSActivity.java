/*
 * Runs a three-stage on-screen calibration for a glasses-free 3D display, driving an
 * ASAdjustmentView through vertical pitch (V3), horizontal pitch (H3) and then shift (SHIFT). A
 * vertical NumTipSeekBar is rebound at each stage to one listener that turns its 0–100 position
 * into that stage's error value on the view. Each stage also has a float progress field, which
 * keeps the position that matches the view's current error under the current step size. Next and
 * Back move through STEP_STATE with findState and updateUiComponent, changing the test image and
 * guide text. The final Next saves the calibration file and closes the screen.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixnerel.util.DensityUtil;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.params.ParamsManage;
import com.ixnerel.videos.utitls.Enhanced3DModeUtils;
import com.ixnerel.videos.view.dialog.NotQascHintDialog;
import com.ixnerel.util.NumTipSeekBar;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.ASSettings;
import com.ixlavio.qas.FaceDetectorBase;

import me.jessyan.autosize.internal.CustomAdapt;

import pub.devrel.easypermissions.EasyPermissions;

public class AngleSSActivity extends AppCompatActivity implements CustomAdapt,
        View.OnClickListener, FaceDetectorBase.EyePositionListener, FaceDetectorBase.ViewOffsetListener {
    static final boolean DEBUG_QAS_SDK = false;

    /**
     * Stages in the order findState walks them: stepping forward or back moves one ordinal, so
     * reordering these constants changes the navigation.
     */
    private enum STEP_STATE {
        V3, H3, SHIFT, SHIFT_TEMP
    }

    /**
     * Each of these views gets this activity as its click listener in onCreate, so each id needs a
     * matching case in onClick for a click to do anything.
     */
    private final int[] buttonIDs = {R.id.btninc, R.id.btndec, R.id.btlast, R.id.btnext, R.id.three_info_iv, R.id.i_now_btn, R.id.btlast_copy};

    // true: the range button enlarges the step, false: it reduces the step
    private boolean isAddRange;


    private ASAdjustmentView adjust;
    private TextView textXY, textShift;
    private RelativeLayout angleFullrela;
    private TextView angleTitleContentTv;
    private ImageView ivEye;
    private ImageView rightIv;

    private NumTipSeekBar seekBar;
    private TextView tv_change_range;
    private Dialog progressDialog;
    private TextView btnext;
    /**
     * The stage now shown; it is written only in updateUiComponent and read by the click, range
     * and navigation handlers.
     */
    private STEP_STATE currState;
    private LinearLayout infoThreeLl;
    private TextView detailInfoTv;
    private TextView threeInfoIv;
    private RelativeLayout titleRl;
    private TextView tv_upimg;
    /**
     * Which side-by-side test picture the image toggle shows, cycling 0 → 1 → 0; onClickNext
     * resets it to 0 when entering the shift stage.
     */
    private int imgIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These window flags are applied before super.onCreate, so the screen starts fullscreen
        // with the navigation bar hidden.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // Keep screen unlocked
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.angle_main);

        // Only asks when one of the three permissions is missing; if the user denies, a toast is
        // shown and the activity finishes.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // All requested permissions are granted
                        } else {
                            ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
                            finish();
                        }
                    });
        }

        // The loading dialog is built and styled here, with a transparent window background; it
        // can be cancelled.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
        }
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);

        infoThreeLl = findViewById(R.id.info_three_ll);
        detailInfoTv = findViewById(R.id.detail_info_tv);
        threeInfoIv = findViewById(R.id.three_info_iv);
        titleRl = findViewById(R.id.title_rl);

        tv_change_range = findViewById(R.id.tv_change_range);
        tv_change_range.setOnClickListener(this);


        msg.setText("加载中");

        seekBar = (NumTipSeekBar) findViewById(R.id.seek_bar);
        // A zero-length rotation turns the horizontal seek bar upright at once, so dragging it
        // runs along the screen's height.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(seekBar, "rotation", -90f);
        objectAnimator.setDuration(0);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        objectAnimator.start();
        angleFullrela = findViewById(R.id.angle_fullrela);
        angleTitleContentTv = findViewById(R.id.angle_title_content_tv);

        textXY = (TextView) findViewById(R.id.textXY);
        textShift = (TextView) findViewById(R.id.textShift);

        ivEye = findViewById(R.id.ivEye);

        rightIv = findViewById(R.id.right_iv);

        for (int id : buttonIDs) {
            findViewById(id).setOnClickListener(this);
        }

        adjust = (ASAdjustmentView) findViewById(R.id.angleGLSurfaceView);
        btnext = findViewById(R.id.btnext);
        tv_upimg = findViewById(R.id.tv_upimg);


        adjust.setOnClickListener(this);
        adjust.setOffsetListener(this);
        adjust.setEyeListener(this);
        // Face detection feeds eye positions and view offsets back through the two listeners
        // registered just above; the view uses them for distance correction.
        adjust.useFaceDetection(true);       // Initial call for detecting faces

        if(Enhanced3DModeUtils.isOpenEnhanced3DMode()){
            adjust.setEnhanced3DMode(true);
        }

        // Settings are loaded before the progress fields are derived below, because those read the
        // loaded error values from the view.
        adjust.load(ASAdjustmentView.DEFAULT_SETTINGS);
        adjust.setDistanceCorrectionEnabled(true);

        setModeBars(adjust);

        // Inverse of the V3 slider mapping: error / step + 50. For example, an error of 0.016 with
        // step 0.0016 puts the slider at 60, and zero error puts it at the centre, 50.
        progressVPitch = (adjust.getV3Error() / STEP_V_PITCH) + 50;
        // The shift mapping uses half the travel per step, so it doubles the quotient: an error of
        // 0.625 with step 0.0625 gives 10 × 2 + 50 = 70.
        progressShift = (adjust.getShiftError() / STEP_SHIFT) * 2 + 50;
        progressHPitch = (adjust.getH3Error() / STEP_H_PITCH) + 50;

        // Always starts at the vertical-pitch stage, in bar mode as set just above.
        updateUiComponent(STEP_STATE.V3);

        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap only shows a toast, so the help video activity is not opened
                // twice.
                if (BtnClickUtil.isFastClick()) {
                    Toast.makeText(AngleSSActivity.this, getString(R.string.click_fast), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(AngleSSActivity.this, MovieASPPlayActivity.class);
                intent.putExtra("playType", "online");
                intent.putExtra("type2dor3d", 0);
                String playUrl = "https://media.example/calibration_help.mp4";
                intent.putExtra("urlOrPath", playUrl);
                intent.putExtra("playName", "帮助视频");
                startActivity(intent);
            }
        });

        findViewById(R.id.tv_reset_parameter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the SDK parameters, clears the calibrated flag and closes the screen;
                // none of the stage progress is kept.
                ParamsManage.initSDKParam(getApplicationContext(), true);
                SharedPrefsUtil.putValue(AngleSSActivity.this, "jiaozhun", false);
                ToastUtil.showShortTimeMsg(getString(R.string.reset_3d_parameter_suc));
                AngleSSActivity.this.finish();
            }
        });

        tv_upimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the index to 0 after 1, so each tap swaps between the two test pictures.
                imgIndex++;
                if (imgIndex > 1) {
                    imgIndex = 0;
                }
                if (imgIndex == 0) {
                    setModePicture(adjust, R.drawable.uc3_sbs);
                } else if (imgIndex == 1) {
                    setModePicture(adjust, R.mipmap.uc3_sbs_4);
                }
            }
        });


        // If the calibration data has not been loaded, a dialog blocks the screen. Cancel closes
        // the activity. Confirm retries loading, and the dialog closes only when the flag reads
        // true afterwards; otherwise it stays open with a toast.
        boolean qascIsLoad = SharedPrefsUtil.getValue(this, "sp_qasc_load", false);
        if (!qascIsLoad) {
            NotQascHintDialog notQascHintDialog = new NotQascHintDialog(this);
            notQascHintDialog.setOnBtnClickListener(new NotQascHintDialog.OnBtnClickListener() {
                @Override
                public void onClickCancelBtn() {
                    notQascHintDialog.dismiss();
                    AngleSSActivity.this.finish();
                }

                @Override
                public void onClickYesBtn() {
                    ParamsManage.initSDKParam(App.getInstance(), true);
                    boolean qascIsLoad = SharedPrefsUtil.getValue(AngleSSActivity.this, "sp_qasc_load", false);
                    if (!qascIsLoad) {
                        ToastUtil.showLongTimeMsg(R.string.find_not_qasc);
                    } else {
                        notQascHintDialog.dismiss();
                    }
                }
            });
            notQascHintDialog.show();
        }
    }

    private void enableFaceDetection() {
        adjust.useFaceDetection(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; when it was granted, face detection is switched on.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enableFaceDetection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adjust != null) {
            adjust.onResume();
            // onPause released the face-detection camera; it starts again as it was set.
            adjust.useFaceDetection(adjust.isFaceDetectionActive());
        }
    }

    @Override
    public void onPause() {
        if (adjust != null) {
            // The view is paused before the activity's own onPause, so its rendering and detection
            // stop first.
            adjust.onPause();
        }
        super.onPause();
    }

    /**
     * Direction of the automatic slider sweep: true moves up, false moves down.
     */
    boolean isAddProgress = true;
    /**
     * Runs on the main looper, so it can touch the seek bar directly.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each TIMER_TASK message moves the slider 2.5 toward the current end. It turns
                // around at 100 or 0, so a full sweep from 0 to 100 takes 40 messages. Nothing
                // moves while stopTimer is set.
                case TIMER_TASK:
                    if (stopTimer) return;
                    if (isAddProgress) {
                        if (seekBar.getSelectProgress() >= 1.00 * 100) {
                            isAddProgress = false;
                        } else {
                            seekBar.setSelectProgress(seekBar.getSelectProgress() + 2.5f);
                        }
                    } else {
                        isAddProgress = false;
                        if (seekBar.getSelectProgress() <= 0.00 * 100) {
                            isAddProgress = true;
                        } else {
                            seekBar.setSelectProgress(seekBar.getSelectProgress() - 2.5f);
                        }
                    }

                    break;
                // Sent one second after each stage change (see updateUiComponent), so the sweep
                // resumes only after the new stage's slider position has been set.
                case TIMER_START:
                    stopTimer = false;
                    break;
            }
        }
    };

    public static final int TIMER_TASK = 15;
    public static final int TIMER_START = 16;
    boolean stopTimer = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.angleGLSurfaceView:
                // Tapping the calibration view pauses the automatic sweep, or resumes it if
                // already paused.
                if (!stopTimer) {
                    stopTimer = true;
                } else {
                    stopTimer = false;
                }
                break;
            case R.id.three_info_iv:
                infoThreeLl.setVisibility(View.VISIBLE);
                break;
            case R.id.i_now_btn:
                infoThreeLl.setVisibility(View.GONE);
                break;
            case R.id.btninc:
                // A tap moves the slider by half a unit. In V3 with the default step, that changes
                // the error by 0.5 × 0.0016 = 0.0008.
                seekBar.setSelectProgress(seekBar.getSelectProgress() + 0.5f);
                break;
            case R.id.btndec:
                seekBar.setSelectProgress(seekBar.getSelectProgress() - 0.5f);
                break;
            case R.id.btnext:
                onClickNext();
                break;
            case R.id.btlast:
            case R.id.btlast_copy:
                onClickLast();
                break;
            case R.id.tv_change_range:
                setRangeValue();
                break;
        }
    }

    /**
     * Slider positions saved per stage. Position 50 means zero error. They are recomputed from the
     * view whenever a stage is left or a step size changes.
     */
    float progressVPitch;
    float progressShift;
    float progressHPitch;
    /**
     * Error per slider unit for each stage. These are static, so a step changed by the range
     * button stays changed for later instances in the same process.
     */
    private static float STEP_V_PITCH = 0.0016f;
    private static float STEP_SHIFT = 0.0625f;
    private static float STEP_H_PITCH = 0.00015f;

    /**
     * How much the range button adds to, or takes from, the matching step size each time it is
     * pressed.
     */
    private static float STEP_V_PITCH_T = 0.0001f;
    private static float STEP_SHIFT_T = 0.0005f;
    private static float STEP_H_PITCH_T = 0.00002f;


    /**
     * Enlarges or shrinks the current stage's step, keeping it above its increment so it never
     * reaches zero or below. It then recomputes every saved position so the view's present error
     * stays where it is. For example, error 0.016 at 60 with step 0.0016 moves to about 59.4 after
     * the step grows to 0.0017.
     */
    private void setRangeValue() {
        switch (currState) {
            case V3:
                if (isAddRange) {
                    STEP_V_PITCH = STEP_V_PITCH + STEP_V_PITCH_T;
                } else {
                    if (STEP_V_PITCH > STEP_V_PITCH_T) {
                        STEP_V_PITCH = STEP_V_PITCH - STEP_V_PITCH_T;
                    }
                }
                break;
            case H3:
                if (isAddRange) {
                    STEP_H_PITCH = STEP_H_PITCH + STEP_H_PITCH_T;
                } else {
                    if (STEP_H_PITCH > STEP_H_PITCH_T) {
                        STEP_H_PITCH = STEP_H_PITCH - STEP_H_PITCH_T;
                    }

                }
                break;
            case SHIFT:
            case SHIFT_TEMP:
                if (isAddRange) {
                    STEP_SHIFT = STEP_SHIFT + STEP_SHIFT_T;
                } else {
                    if (STEP_SHIFT > STEP_SHIFT_T) {
                        STEP_SHIFT = STEP_SHIFT - STEP_SHIFT_T;
                    }
                }
                break;
        }

        progressVPitch = (adjust.getV3Error() / STEP_V_PITCH) + 50;
        progressShift = (adjust.getShiftError() / STEP_SHIFT) * 2 + 50;
        progressHPitch = (adjust.getH3Error() / STEP_H_PITCH) + 50;

        // Reapplies the current stage so the slider jumps to the recomputed position under the new
        // step.
        updateUiComponent(currState);
    }

    @Override
    public void onEyePosition(PointF leftEye, PointF rightEye) {
        // Eye positions from face detection are passed straight back into the adjustment view.
        adjust.onEyePosition(leftEye, rightEye);
    }

    @Override
    public void onViewOffset(float offset, float eyeDistance) {
        adjust.onViewOffset(offset, eyeDistance);
    }

    @Override
    public void finish() {
        // Also clears the first-run preference and stops face detection, on every route that
        // closes this screen through finish.
        SharedPrefsUtil.putValue(this, "isFirstSp", false);
        adjust.useFaceDetection(false);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pending timer messages are dropped so the handler does not touch the seek bar after the
        // activity is gone.
        handler.removeMessages(TIMER_TASK);
        handler.removeMessages(TIMER_START);
        super.onDestroy();
        adjust.useFaceDetection(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    // ----------------------------------------------------
    private void setModeBars(ASAdjustmentView v) {
        // Bar mode shows a plant background behind the view; picture mode swaps in a translucent
        // colour and a decoded test bitmap.
        v.setMode(ASAdjustmentView.AdjustMode.Bars);
        angleFullrela.setBackgroundResource(R.mipmap.botany_back_image_new);
    }

    private void setModePicture(ASAdjustmentView v, int res) {
        v.setMode(ASAdjustmentView.AdjustMode.Picture);
        angleFullrela.setBackgroundResource(R.color.half_transparent3);
        // Decodes the image resource each time picture mode is entered, so the view gets a new
        // bitmap on every switch.
        Bitmap picture = BitmapFactory.decodeResource(getResources(), res);
        v.setBitmap(picture);
    }

    // ---------------------------------------------------------------------------------
    // SLIDEBAR controls
    // ---------------------------------------------------------------------------------

    void onClickLast() {
        // Back from V3 leaves the screen. From a later stage it restores the previous stage's
        // display and saves the slider position of the stage being left before moving one step
        // back.
        switch (currState) {
            case V3:
                finish();
                break;
            case H3:
                setModeBars(adjust);
                progressHPitch = (adjust.getH3Error() / STEP_H_PITCH) + 50;
                updateUiComponent(findState(currState, -1));
                break;
            case SHIFT:
                setModePicture(adjust, R.drawable.uc3_sbs_green_red);
                progressShift = (adjust.getShiftError() / STEP_SHIFT) * 2 + 50;
                updateUiComponent(findState(currState, -1));
                break;
            case SHIFT_TEMP:
                setModePicture(adjust, R.drawable.uc3_sbs);
                updateUiComponent(findState(currState, -1));
                break;
        }
    }

    /**
     * Next saves the leaving stage's position and prepares the next stage's image. From SHIFT it
     * sets the calibrated preference, writes the calibration file, sets the calibration flag and
     * finishes. From SHIFT_TEMP it does the same except for the preference.
     */
    void onClickNext() {
        switch (currState) {
            case V3:
                tv_upimg.setVisibility(View.GONE);
                setModePicture(adjust, R.drawable.uc3_sbs_green_red);
                progressVPitch = (adjust.getV3Error() / STEP_V_PITCH) + 50;
                updateUiComponent(findState(currState, +1));
                break;
            case H3:
                tv_upimg.setVisibility(View.VISIBLE);
                imgIndex = 0;
                setModePicture(adjust, R.drawable.uc3_sbs);
                progressHPitch = (adjust.getH3Error() / STEP_H_PITCH) + 50;
                updateUiComponent(findState(currState, +1));
                break;
            case SHIFT:
                tv_upimg.setVisibility(View.GONE);
                SharedPrefsUtil.putValue(this, "jiaozhun", true);
                ParamsManage.saveCalibrationFile(adjust, true);
                new ASSettings(this).set_Calibrate_flag(true);
                finish();
                break;
            case SHIFT_TEMP:
                tv_upimg.setVisibility(View.GONE);
                ParamsManage.saveCalibrationFile(adjust, true);
                new ASSettings(this).set_Calibrate_flag(true);
                finish();
                break;
        }
    }


    /**
     * Moves one ordinal in the given direction, returning curr unchanged at either end or for any
     * step other than +1 or −1; for example, V3 with −1 stays V3.
     */
    static private STEP_STATE findState(STEP_STATE curr, int nextStep) {
        STEP_STATE[] states = STEP_STATE.values();
        if (((nextStep == -1) && (curr.ordinal() > 0)) || ((nextStep == 1) && (curr.ordinal() < (states.length - 1)))) {
            return states[curr.ordinal() + nextStep];
        } else {
            return curr;
        }
    }

    private void updateUiComponent(STEP_STATE nextStep) {
        // The sweep is paused while the stage changes, and restarted by the delayed TIMER_START;
        // the slider is rebound before the guide text is updated.
        stopTimer = true;
        currState = nextStep;
        updateSeekbarListener(currState);
        updateGuiderTextStr(currState);
        handler.sendEmptyMessageDelayed(TIMER_START, 1000);

    }



    /**
     * Near either end (≥ 85 or ≤ 15) the range button offers a larger step. At exactly 50 it is
     * hidden. Anywhere else it offers a smaller step, for finer control near the centre.
     */
    private void setChangeRangleStatus(float targetNum) {
        if (targetNum >= 85 || targetNum <= 15) {
            isAddRange = true;
            tv_change_range.setVisibility(View.VISIBLE);
            tv_change_range.setText(getResources().getString(R.string.add_range));
        } else if (targetNum == 50) {
            tv_change_range.setVisibility(View.GONE);
        } else {
            isAddRange = false;
            tv_change_range.setVisibility(View.VISIBLE);
            tv_change_range.setText(getResources().getString(R.string.sub_range));
        }
    }

    private interface ISeekbar {
        void setListener(NumTipSeekBar.OnProgressChangeListener listener, float progress);
    }

    void updateSeekbarListener(STEP_STATE nextStep) {
        // The listener is set before the position, so any change the new position reports goes to
        // the listener of the stage being entered.
        ISeekbar iSeekbar = ((listener, progress) -> {
            seekBar.setOnProgressChangeListener(listener);
            seekBar.setSelectProgress(DataUtils.formatFloat("" + progress));
        });
        // SHIFT_TEMP shares the shift listener and position with SHIFT.
        switch (nextStep) {
            case V3:
                iSeekbar.setListener(onChangeVPitch, progressVPitch);
                break;
            case H3:
                iSeekbar.setListener(onChangeHPitch, progressHPitch);
                break;
            case SHIFT:
            case SHIFT_TEMP:
                iSeekbar.setListener(onChangeShift, progressShift);
        }
    }


    private NumTipSeekBar.OnProgressChangeListener onChangeVPitch = (progress, value) -> {
        // Maps slider position to error around the centre: (progress − 50) × step, so 60 gives
        // +0.016 and 40 gives −0.016 with the default V3 step.
        adjust.setV3Error((progress - 50) * STEP_V_PITCH);
        setChangeRangleStatus(progress);
    };
    private NumTipSeekBar.OnProgressChangeListener onChangeShift = (progress, value) -> {
        // Half the travel per shift step: position 70 gives (20 / 2) × 0.0625 = 0.625, matching
        // the doubled inverse used for progressShift.
        adjust.setShiftError(((progress - 50) / 2) * STEP_SHIFT);
        setChangeRangleStatus(progress);
    };
    private NumTipSeekBar.OnProgressChangeListener onChangeHPitch = (progress, value) -> {
        // With the default H3 step, position 40 gives −10 × 0.00015 = −0.0015.
        adjust.setH3Error((progress - 50) * STEP_H_PITCH);
        setChangeRangleStatus(progress);
    };

    private void updateGuiderTextStr(STEP_STATE next) {
        // Only V3, H3 and SHIFT have cases, so in SHIFT_TEMP the layout from the previous stage
        // remains.
        switch (next) {
            case V3:
                angleTitleContentTv.setVisibility(View.VISIBLE);
                angleTitleContentTv.setText(Html.fromHtml("拖动滑块或点击加减按钮，让<font color='#F15437'>黑色条纹保持竖直</font>"));
                angleTitleContentTv.setTextSize(18);
                btnext.setText("下一步");
                // The pitch stages give the title bar a fixed 60 dp height at the top. The shift
                // stage instead moves it down by 20 dp and leaves the height as set before.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRl.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.height = DensityUtil.dip2px(this, 60);
                titleRl.setLayoutParams(layoutParams);

                infoThreeLl.setVisibility(View.GONE);
                threeInfoIv.setVisibility(View.GONE);
                // The pitch stages show the alternate back button. The shift stage swaps in the
                // primary one and the info button instead.
                findViewById(R.id.btlast).setVisibility(View.GONE);
                findViewById(R.id.btlast_copy).setVisibility(View.VISIBLE);
                titleRl.setBackgroundResource(R.color.angle_title_bg);
                findViewById(R.id.btnext).setBackgroundResource(R.color.half_transparent3);
                break;
            case H3:
                angleTitleContentTv.setVisibility(View.VISIBLE);
                angleTitleContentTv.setText(Html.fromHtml("闭上左眼，拖动滑块或点击加减按钮，直到<font color='#F15437'>红色或者绿色铺满屏幕</font>"));
                angleTitleContentTv.setTextSize(15);
                btnext.setText("下一步");
                infoThreeLl.setVisibility(View.GONE);
                threeInfoIv.setVisibility(View.GONE);
                layoutParams = (RelativeLayout.LayoutParams) titleRl.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.height = DensityUtil.dip2px(this, 60);
                titleRl.setLayoutParams(layoutParams);
                titleRl.setBackgroundResource(R.color.angle_title_bg);
                findViewById(R.id.btlast).setVisibility(View.GONE);
                findViewById(R.id.btnext).setBackgroundResource(R.color.half_transparent3);
                findViewById(R.id.btlast_copy).setVisibility(View.VISIBLE);
                break;
            case SHIFT:
                angleTitleContentTv.setVisibility(View.GONE);
                angleTitleContentTv.setText("闭上左眼，拖动滑块或点击加减按钮，直到看到屏幕最亮");
                btnext.setText("完成");
                infoThreeLl.setVisibility(View.VISIBLE);
                detailInfoTv.setText(Html.fromHtml("1.<font color='#F15437'>闭上左眼</font>拖动滑块或点击加减按钮，直到<font color='#F15437'>图片下方</font>红色基本铺满屏幕\n<br>2.<font color='#F15437'>张开双眼</font>看<font color='#F15437'>点击加减按钮</font>，直到看到最好的3d效果即可"));
                threeInfoIv.setVisibility(View.VISIBLE);
                layoutParams = (RelativeLayout.LayoutParams) titleRl.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(this, 20);
                titleRl.setLayoutParams(layoutParams);
                titleRl.setBackgroundResource(R.color.half_transparent3);
                findViewById(R.id.btlast).setBackgroundResource(R.drawable.back_angle_bg);
                findViewById(R.id.btlast).setVisibility(View.VISIBLE);
                findViewById(R.id.btnext).setBackgroundResource(R.drawable.back_angle_bg);
                findViewById(R.id.btlast_copy).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public float getSizeInDp() {
        UIUtils.getScreenHeight(this);
        int width = UIUtils.getScreenWidth(this);
        // Integer division before the return, so a 1920-pixel-wide screen yields a 640 dp design
        // size for AutoSize.
        return width / 3;
    }

    /**
     * 是否基于宽度进行适配
     *
     * @return true, 以宽度进行适配; false, 以高度适配.
     * Tip: 建议以宽度进行适配
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}

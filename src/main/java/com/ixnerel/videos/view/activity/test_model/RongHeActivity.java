/*
 * Runs a picture-based check in landscape: an ASAdjustmentView shows one drawable while its face
 * detection reports eye positions and viewing distance back to this activity. onCreate configures
 * the view and registers the activity for both callbacks, and each callback is passed on to the
 * view. One of four answer buttons sets a result text and a choice code. That result is stored on
 * the current child record, uploaded through the presenter, and then NormalResultActivity opens.
 * The back and finish buttons only show the base class's confirm dialog. App.CURRENT_TEST is set
 * to "rong_he" while this test is open.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.presenter.ChildrenDetailPresenter;
import com.ixnerel.videos.presenter.impl.ChildrenDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.ASDetectionListener;
import com.ixlavio.qas.FaceDetectorBase;

import me.jessyan.autosize.internal.CancelAdapt;

public class RongHeActivity extends BaseActivity implements CancelAdapt, FaceDetectorBase.EyePositionListener,
        FaceDetectorBase.ViewOffsetListener, ASDetectionListener, View.OnClickListener {

    @BindView(R.id.as_ronghe)
    ASAdjustmentView asRonghe;
    @BindView(R.id.tv_eye_distance)
    TextView tvEyeDistance;
    /**
     * Coefficients handed to asRonghe.setShiftCoefs; onEyePosition reads entries 0 to 2 and
     * rewrites entry 3, so the array needs at least four entries by the time a callback gets past
     * the guard.
     */
    private float[] shiftCoeff;
    /**
     * Extra shift added to the view's base shift; lastDeltaShift holds the value last applied, so
     * onEyePosition recomputes only when the two differ.
     */
    float deltaShift = 0;
    float lastDeltaShift = 0;
    private String result;
    /**
     * Choice code sent with the result: 2 for answer1, 3 for answer2, 4 for answer3, 5 for
     * answer4; the default 4 pairs with the default "normal" result.
     */
    private int chooseCount = 4;
    private ChildrenDetailPresenter childrenDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_he);
        // Keeps the screen awake for the whole test.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Result stays "normal" until an answer button is tapped.
        result = getString(R.string.normal);

        childrenDetailPresenter = new ChildrenDetailPresenterImpl();

        // Loads default settings before switching modes and registering listeners; eye and offset
        // callbacks come back into this activity, which forwards them to the view.
        asRonghe.load(ASAdjustmentView.DEFAULT_SETTINGS);
        asRonghe.setMode(ASAdjustmentView.AdjustMode.Picture);
        asRonghe.setOffsetListener(this);
        asRonghe.setEyeListener(this);
        asRonghe.setDistanceCorrectionEnabled(true);
        asRonghe.useFaceDetection(true);
        // Sets Picture mode again, clears the background and shows the test drawable.
        setModePicture(asRonghe, R.drawable.ronghe);

        App.CURRENT_TEST = "rong_he";

    }

    /**
     * Switches the view to Picture mode, gives it a transparent background and decodes the
     * drawable resource into a bitmap for it to display.
     */
    private void setModePicture(ASAdjustmentView as, int picture_id) {
        as.setMode(ASAdjustmentView.AdjustMode.Picture);
        as.setBackgroundResource(R.color.transparent);
        as.setBitmap(BitmapFactory.decodeResource(getResources(), picture_id));
    }

    @OnClick({R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4, R.id.iv_calibration_back_blue, R.id.tv_calibration_finish_blue})
    @Override
    public void onClick(View view) {
        // Built before the switch; the back and finish cases return before it is used.
        Intent intent = new Intent(RongHeActivity.this, NormalResultActivity.class);
        switch (view.getId()) {
            case R.id.tv_answer1:
                result = getString(R.string.abnormal_ronghe_left);
                chooseCount = 2;
                intent.putExtra("normalResultKey", result);
                break;
            case R.id.tv_answer2:
                result = getString(R.string.abnormal_ronghe_right);
                chooseCount = 3;
                intent.putExtra("normalResultKey", result);
                break;
            case R.id.tv_answer3:
                result = getString(R.string.normal);
                chooseCount = 4;
                intent.putExtra("normalResultKey", result);
                break;
            case R.id.tv_answer4:
                result = getString(R.string.abnormal_ronghe_diplopia);
                chooseCount = 5;
                // No extra is put here, but the shared code after the switch adds the result extra
                // for every answer.
                break;
            case R.id.iv_calibration_back_blue:
            case R.id.tv_calibration_finish_blue:
                // Returning here means nothing is saved or uploaded and the screen stays open.
                getConfirmDialog().show();
                return;
        }

        // For example, tapping tv_answer2 sends the abnormal_ronghe_right text with choose count
        // 3.
        intent.putExtra("normalResultKey", result);
        intent.putExtra("normalChooseCount", chooseCount);
        Children children = PaperUtils.readCurrentChildren();
        // With no current child, nothing is saved or uploaded, but the result screen still opens.
        if (children != null) {
            children.setRonghe(result);
            childrenDetailPresenter.uploadChildrenData(children);
        }
        startActivity(intent);
        // Finishing removes the test from the back stack, so Back from the result does not return
        // to it.
        finish();
    }

    @Override
    public void onEyePosition(PointF left, PointF right) {
        // The view always receives the eye positions, even when the shift is left unchanged below.
        asRonghe.onEyePosition(left, right);
        if (lastDeltaShift == deltaShift)
            return;
        float base = asRonghe.getViewShift();
        // Midpoint between the eyes, e.g. left (100, 200) and right (300, 220) give (200, 210).
        PointF center = new PointF((left.x + right.x) / 2.f, (left.y + right.y) / 2.f);
        // Entry 3 becomes c0·x + c1·y + c2·(base + delta). With c = {1, 0, 2} and a center at x
        // 200, base 5 and delta 1, it is 200 + 0 + 12 = 212.
        shiftCoeff[3] = shiftCoeff[0] * center.x + shiftCoeff[1] * center.y + shiftCoeff[2] * (base + deltaShift);
        asRonghe.setShiftCoefs(shiftCoeff);
        // Records the applied delta, so the next callback returns early until deltaShift changes
        // again.
        lastDeltaShift = deltaShift;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bound view field may be null, for example after unbinding, so it is checked before
        // resuming it.
        if (asRonghe != null) {
            asRonghe.onResume();
        }
    }

    @Override
    public void onFaceFound() {
    }

    @Override
    public void onFaceLost() {
    }

    @Override
    public void onViewOffset(float ox, float distance) {
        asRonghe.onViewOffset(ox, distance);
        // The distance is cast to int, so 57.8 is shown as "57cm".
        tvEyeDistance.setText((int) distance + "cm");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}

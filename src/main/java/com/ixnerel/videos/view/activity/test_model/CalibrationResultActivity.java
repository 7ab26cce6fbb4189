/*
 * Decides the default test distance from the last stored vision result and the calibration values
 * chosen earlier. Each vision value and each App calibration value is turned into text and located
 * in Constants.CALIBRATION_STANDARD by indexOf. If both eyes' positions differ by at most one,
 * 1000 is saved as the default distance and "1" is shown; otherwise 3000 is saved and "3" is
 * shown. The finish button is hidden, so the back and know buttons are the only exits, and both
 * just close the screen.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.constanst.Constants;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.VisionData;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import java.util.Arrays;

import me.jessyan.autosize.internal.CancelAdapt;

public class CalibrationResultActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.tv_calibration_finish)
    ImageView tvCalibrationFinish;
    @BindView(R.id.tv_calibration_distance)
    TextView tvCalibrationDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration_result);
        initView();
        initData();
    }

    private void initView() {
        // Hides the finish button on this screen; only the back and know buttons handle clicks
        // here.
        tvCalibrationFinish.setVisibility(View.GONE);
    }

    private void initData() {
        VisionData visionData = PaperUtils.readVisionData();
        // The vision values are matched as text, so they count only if String.valueOf produces
        // exactly the spelling of an array entry.
        String leftVision = String.valueOf(visionData.getLeftVision());
        String rightVision = String.valueOf(visionData.getRightVision());
        int leftVisionIndex = Arrays.asList(Constants.CALIBRATION_STANDARD).indexOf(leftVision);
        int rightVisionIndex = Arrays.asList(Constants.CALIBRATION_STANDARD).indexOf(rightVision);

        // indexOf returns -1 for a value not in the list. With leftVisionIndex -1 and leftEyeIndex
        // 0 the difference is 1, which still counts as within one step. Two values that are both
        // missing give 0.
        int leftEyeIndex = Arrays.asList(Constants.CALIBRATION_STANDARD).indexOf(String.valueOf(App.calibrationLeftEye));
        int rightEyeIndex = Arrays.asList(Constants.CALIBRATION_STANDARD).indexOf(String.valueOf(App.calibrationRightEye));
        // Both eyes within one step of the calibration values: 1 m is enough, otherwise use 3 m
        if (Math.abs(leftVisionIndex - leftEyeIndex) <= 1
                && Math.abs(rightVisionIndex - rightEyeIndex) <= 1) {
            // The choice is saved through PaperUtils before the screen is shown, so closing the
            // screen by either button keeps it. ChooseModelActivity reads it back to pre-check its
            // distance box.
            PaperUtils.writeDefaultDistance(1000);
            tvCalibrationDistance.setText("1");
        } else {
            PaperUtils.writeDefaultDistance(3000);
            tvCalibrationDistance.setText("3");
        }
    }

    @OnClick({R.id.iv_calibration_back, R.id.tv_know})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calibration_back:
            case R.id.tv_know:
                finish();
                break;
            default:
                break;
        }
    }
}

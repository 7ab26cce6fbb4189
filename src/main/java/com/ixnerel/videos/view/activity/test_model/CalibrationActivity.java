/*
 * Lets the user pick a calibration value for each eye and then choose how calibration continues.
 * Both spinners share one adapter over Constants.CALIBRATION_STANDARD. Each selection is parsed to
 * a double and stored in App.calibrationLeftEye or App.calibrationRightEye, which
 * CalibrationResultActivity later looks up again by text. The next-step button and the no-data
 * button each set App's current and voice distance and the CALIBRATION_THREE flag before opening
 * the next screen and closing this one. Destroying the screen always clears App.CALIBRATION.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.constanst.Constants;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import java.util.Arrays;

import me.jessyan.autosize.internal.CancelAdapt;

public class CalibrationActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.sp_left_eye)
    Spinner spLeftEye;
    @BindView(R.id.sp_right_eye)
    Spinner spRightEye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        initView();
    }

    private void initView() {
        Arrays.asList(Constants.CALIBRATION_STANDARD);
        // One adapter serves both spinners, so both always show the same list in the same order,
        // and a position means the same entry in either spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                Constants.CALIBRATION_STANDARD);
        spLeftEye.setAdapter(adapter);
        spRightEye.setAdapter(adapter);
        spLeftEye.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Double.parseDouble throws NumberFormatException if the chosen entry is not
                // numeric. CalibrationResultActivity finds the stored value again with
                // String.valueOf, so an entry is only found there if its text matches
                // Double.toString: "1.0" works, but "1" comes back as "1.0" and indexOf returns
                // -1.
                App.calibrationLeftEye = Double.parseDouble(Constants.CALIBRATION_STANDARD[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spRightEye.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                App.calibrationRightEye = Double.parseDouble(Constants.CALIBRATION_STANDARD[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.iv_calibration_back, R.id.tv_calibration_finish, R.id.tv_calibration_next_step,
            R.id.tv_no_data_jump})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calibration_back:
            case R.id.tv_calibration_finish:
                finish();
                break;
            case R.id.tv_calibration_next_step:
                // Voice distance is a tenth of the current distance (1000 gives 100), the same
                // ratio ChooseModelActivity uses.
                App.setCurrentDistance(1000);
                App.setVoiceDistance(100);
                App.CALIBRATION_THREE = false;
                startActivity(DistanceConfirmActivity.class);
                finish();
                break;
            case R.id.tv_no_data_jump:
                // Skipping calibration fixes the test at 3000 with voice 300 and sets
                // CALIBRATION_THREE to true, where the next-step path sets it to false.
                App.setCurrentDistance(3000);
                App.setVoiceDistance(300);
                App.CALIBRATION_THREE = true;
                startActivity(VisionTestActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after finish() on every path, so the flag is cleared whichever button closed the
        // screen.
        App.CALIBRATION = false;
    }
}

/*
 * Screen where the user sets up a test: a test distance from four mutually exclusive check boxes
 * (1000, 2500, 3000, 5000), and whether glasses are worn. Both choices are saved through
 * PaperUtils, and a distance choice also updates App's current and voice distance.
 * App.CURRENT_TEST decides which of two content panels is shown, and both panels carry their own
 * pair of glasses images, which are kept in step. A spoken prompt plays each time the screen
 * resumes and stops on pause, on leaving and on destroy. The next-step button forwards the
 * received project bean to DistanceConfirmActivity.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import me.jessyan.autosize.internal.CancelAdapt;

public class ChooseModelActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.cb_1_metre)
    CheckBox cb1Metre;
    /**
     * Bound to the 2.5 m box, which stores 2500.
     */
    @BindView(R.id.cb_2_5_metre)
    CheckBox cb2Metre;
    @BindView(R.id.cb_3_metre)
    CheckBox cb3Metre;
    @BindView(R.id.cb_5_metre)
    CheckBox cb5Metre;
    @BindView(R.id.iv_wear_glasses)
    ImageView ivWearGlasses;
    @BindView(R.id.iv_no_wear_glasses)
    ImageView ivNoWearGlasses;
    /**
     * These two images are the glasses choices in the second panel. Every tap updates both pairs,
     * so whichever panel is visible shows the same choice.
     */
    @BindView(R.id.iv_wear_glasses1)
    ImageView ivWearGlasses1;
    @BindView(R.id.iv_no_wear_glasses1)
    ImageView ivNoWearGlasses1;
    @BindView(R.id.rl_content1)
    RelativeLayout rlContent1;
    @BindView(R.id.rl_content2)
    RelativeLayout rlContent2;

    private TrainingPlanProjectBean trainingPlanProjectBean;

    private SpeechSynthesizer mTts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_model);
        // The bean is not checked. If the extra is missing it is null and is passed on unchanged
        // on next step.
        trainingPlanProjectBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        // Sets a shared App flag that other screens read.
        App.DEFAULT_TEST_ENTRY_TYPE = "0";

        initView();
        initCheckBox();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Speaking in onResume rather than onCreate repeats the prompt whenever the user comes
        // back to this screen. onPause stops it so it does not run over another screen.
        mTts.startSpeaking(getResources().getString(R.string.choose_mode_speak_str), mTtsListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mTts) {
            mTts.stopSpeaking();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mTts) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    private void initCheckBox() {
        // Only the four known distances check a box. Any other stored value leaves the boxes as
        // the layout defines them.
        int readDefaultDistance = PaperUtils.readDefaultDistance();
        switch (readDefaultDistance) {
            case 1000:
                setCheckBoxCheck(true, false, false, false);
                break;
            case 3000:
                setCheckBoxCheck(false, false, true, false);
                break;
            case 2500:
                setCheckBoxCheck(false, true, false, false);
                break;
            case 5000:
                setCheckBoxCheck(false, false, false, true);
                break;
        }
    }

    private void initView() {
        // The images always start on the no-glasses choice. The stored glasses value is written
        // only when one of the images is tapped.
        ivNoWearGlasses.setBackgroundResource(R.drawable.no_wear_glasses_select);
        ivWearGlasses.setBackgroundResource(R.drawable.wear_glasses_normal);
        ivNoWearGlasses1.setBackgroundResource(R.drawable.no_wear_glasses_select);
        ivWearGlasses1.setBackgroundResource(R.drawable.wear_glasses_normal);
        // equals is called on App.CURRENT_TEST, so it must not be null. "read_power" shows the
        // second panel and anything else shows the first.
        if (App.CURRENT_TEST.equals("read_power")) {
            rlContent1.setVisibility(View.GONE);
            rlContent2.setVisibility(View.VISIBLE);
        } else {
            rlContent1.setVisibility(View.VISIBLE);
            rlContent2.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_calibration_back, R.id.tv_calibration_finish, R.id.tv_next_step, R.id.iv_wear_glasses,
            R.id.iv_no_wear_glasses, R.id.iv_wear_glasses1, R.id.iv_no_wear_glasses1})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calibration_back:
            case R.id.tv_calibration_finish:
                mTts.stopSpeaking();
                finish();
                break;
            case R.id.iv_no_wear_glasses:
            case R.id.iv_no_wear_glasses1:
                ivWearGlasses.setBackgroundResource(R.drawable.wear_glasses_normal);
                ivWearGlasses1.setBackgroundResource(R.drawable.wear_glasses_normal);
                ivNoWearGlasses.setBackgroundResource(R.drawable.no_wear_glasses_select);
                ivNoWearGlasses1.setBackgroundResource(R.drawable.no_wear_glasses_select);
                PaperUtils.writeGlasses(false);
                break;
            case R.id.iv_wear_glasses:
            case R.id.iv_wear_glasses1:
                ivWearGlasses.setBackgroundResource(R.drawable.wear_glasses_select);
                ivWearGlasses1.setBackgroundResource(R.drawable.wear_glasses_select);
                ivNoWearGlasses.setBackgroundResource(R.drawable.no_wear_glasses_normal);
                ivNoWearGlasses1.setBackgroundResource(R.drawable.no_wear_glasses_normal);
                PaperUtils.writeGlasses(true);
                break;
            case R.id.tv_next_step:
                // The project bean is passed on under the same key it arrived with, so the next
                // screen reads it as "projectKey".
                Bundle bundle = new Bundle();
                bundle.putSerializable("projectKey", trainingPlanProjectBean);
                startActivity(DistanceConfirmActivity.class, bundle);
                mTts.stopSpeaking();
                finish();
                break;
        }
    }

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError speechError) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        }
    };

    /**
     * A CheckBox toggles itself before this handler runs, so tapping the already checked box would
     * uncheck it. Setting all four states explicitly puts that box back and keeps exactly one box
     * checked.
     */
    @OnClick({R.id.cb_1_metre, R.id.cb_2_5_metre, R.id.cb_3_metre, R.id.cb_5_metre})
    public void onCheckBoxClick(View view) {
        switch (view.getId()) {
            case R.id.cb_1_metre:
                setCheckBoxCheck(true, false, false, false);
                PaperUtils.writeDefaultDistance(1000);
                break;
            case R.id.cb_2_5_metre:
                setCheckBoxCheck(false, true, false, false);
                PaperUtils.writeDefaultDistance(2500);
                break;
            case R.id.cb_3_metre:
                setCheckBoxCheck(false, false, true, false);
                PaperUtils.writeDefaultDistance(3000);
                break;
            case R.id.cb_5_metre:
                setCheckBoxCheck(false, false, false, true);
                PaperUtils.writeDefaultDistance(5000);
                break;
        }
        // The distance is read back from storage, so a tap on an unknown view would still refresh
        // App with the previously saved value. The voice distance uses integer division by ten:
        // 2500 gives 250 and 5000 gives 500.
        App.setCurrentDistance(PaperUtils.readDefaultDistance());
        App.setVoiceDistance(PaperUtils.readDefaultDistance() / 10);
    }

    /**
     * Sets every box on each call, which is how exclusivity is kept. The order of the four calls
     * has no effect.
     */
    private void setCheckBoxCheck(boolean cb1, boolean cb2, boolean cb3, boolean cb5) {
        cb3Metre.setChecked(cb3);
        cb1Metre.setChecked(cb1);
        cb2Metre.setChecked(cb2);
        cb5Metre.setChecked(cb5);
    }
}

/*
 * Shows and speaks a start message for the calibration distance held in App, then moves to
 * VisionTestActivity once the speech finishes. A current distance of 3000 selects the three-metre
 * text and 1000 selects the one-metre text. For any other value mContent stays null. The
 * synthesizer is created in onCreate before initView, because initView starts speaking at once. It
 * is stopped and destroyed in onDestroy, which also clears App.CALIBRATION.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import me.jessyan.autosize.internal.CancelAdapt;

public class CalibrationExcessiveActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.tv_excessive_content)
    TextView tvExcessiveContent;

    private SpeechSynthesizer mTts;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration_excessive);

        // The init listener does nothing, so speaking is requested right away without waiting for
        // init to report success.
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        initView();
    }

    private void initView() {
        // The checks are exact matches on the stored distance, so values such as 2500 or 5000
        // leave mContent null for both the text view and the speech call.
        if (App.getCurrentDistance() == 3000) {
            mContent = getString(R.string.start_three_meter_calibration);
        } else if (App.getCurrentDistance() == 1000) {
            mContent = getString(R.string.start_one_meter_calibration);
        }
        tvExcessiveContent.setText(mContent);
        mTts.startSpeaking(mContent, mTtsListener);
    }

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };

    /**
     * Only onCompleted acts. Navigation is driven entirely by the end of speech, so if speech
     * never completes the screen stays open.
     */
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
            // Move on to the vision test once the announcement has been spoken
            startActivity(VisionTestActivity.class);
            // Finishing here stops the back button from returning to this announcement.
            finish();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        }
    };

    @Override
    protected void onDestroy() {
        // Speech is stopped before destroy so the listener does not fire against a screen that is
        // being torn down.
        mTts.stopSpeaking();
        mTts.destroy();
        super.onDestroy();
        App.CALIBRATION = false;
    }
}

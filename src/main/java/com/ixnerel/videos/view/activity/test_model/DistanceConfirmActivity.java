/*
 * Shows and speaks the user's current distance, then moves on to the screen for the test in
 * progress once speech finishes. onCreate reads the project bean and builds the distance text, and
 * onResume writes it to the label and starts the synthesizer. The synthesizer's completion
 * callback then chooses the next activity from App.CURRENT_TEST and finishes this one. Speech is
 * stopped on pause, and the synthesizer is destroyed with the activity.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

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

/**
 * 距离确认界面
 */

public class DistanceConfirmActivity extends BaseActivity implements CancelAdapt {
	@BindView(R.id.tv_current_distance)
	TextView tvCurrentDistance;
	private String mDistance;//距离信息
	/**
	 * 语音合成对象
	 */
	private SpeechSynthesizer mTts;
	/**
	 * Received under "projectKey" and only forwarded, unchanged, to the vision and reading-power
	 * screens.
	 */
	private TrainingPlanProjectBean trainingPlanProjectBean;

	/**
	 * 初始化监听器。
	 */
	private InitListener mTtsInitListener = code -> {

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
			// Navigation is driven by this callback, so the screen is left only after the
			// announcement's completion is reported.
			Intent intent = null;
			switch (App.CURRENT_TEST) {
				case "rong_he":
					intent = new Intent(DistanceConfirmActivity.this, RongHeActivity.class);
					break;
				case "san_guang":
					intent = new Intent(DistanceConfirmActivity.this, SanguangActivity.class);
					break;
				case "se_jue":
					intent = new Intent(DistanceConfirmActivity.this, SejueActivity.class);
					break;
				case "li_ti":
					intent = new Intent(DistanceConfirmActivity.this, LiTiActivity.class);
					break;
				case "vision_test":
				case "read_power":
					// These two tests pass the project bean along and choose between the guide and
					// the test itself from PaperUtils.readFirstTest(); the return skips the shared
					// startActivity below, which serves the tests that need no extras.
					Bundle bundle = new Bundle();
					bundle.putSerializable("projectKey", trainingPlanProjectBean);
					if (PaperUtils.readFirstTest()) {
						startActivity(TestGuideActivity.class, bundle);
						finish();
					} else {
						startActivity(VisionTestActivity.class, bundle);
						finish();
					}
					return;
			}
			startActivity(intent);
			finish();
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distance_confirm);
		trainingPlanProjectBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
		// For example, a voice distance of 50 gives "50cm", used both as the label text and
		// appended to the spoken current_distance string.
		mDistance = App.getVoiceDistance() + "cm";
		mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because this runs on every resume, returning to the screen refreshes the label and
		// restarts the announcement.
		initView();
	}

	private void initView() {
		tvCurrentDistance.setText(mDistance);
		mTts.startSpeaking(getResources().getString(R.string.current_distance) + mDistance, mTtsListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mTts.stopSpeaking();
	}

	@Override
	protected void onDestroy() {
		// Speech is stopped and the synthesizer destroyed before super.onDestroy runs.
		mTts.stopSpeaking();
		mTts.destroy();
		super.onDestroy();
	}
}

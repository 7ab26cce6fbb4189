/*
 * Runs a two-step check in bars mode, first for the left eye and then for the right. Each step
 * shows a prompt text and image in an overlay, speaks the same text with the iFlytek synthesizer
 * and hides the overlay when speech completes. The user then taps match or mismatch. A mismatch in
 * either step makes the result abnormal, and a later match does not undo it. After the right-eye
 * answer the result is stored on the current child record, uploaded and shown in
 * NormalResultActivity. currentSide tracks which step is active, and the face-detection callback
 * is used only to show the viewing distance.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.presenter.ChildrenDetailPresenter;
import com.ixnerel.videos.presenter.impl.ChildrenDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.FaceDetectorBase;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 用户三光视功能检测
 */
public class SanguangActivity extends BaseActivity implements CancelAdapt, FaceDetectorBase.ViewOffsetListener, FaceDetectorBase.EyePositionListener {

    @BindView(R.id.as_sanguang)
    ASAdjustmentView adSanguang;
    @BindView(R.id.tv_sanguang_title)
    TextView title;
    @BindView(R.id.rl_sanguang_yuyin)
    RelativeLayout rlYuyin;
    /**
     * Holds "left_eye_test" or "right_eye_test" and is set only by intoEyeReadTest; onClick reads
     * it without a null check, so onCreate must set it first.
     */
    private String currentSide;
    //默认语音合成对象
    private SpeechSynthesizer mTts;
    /**
     * The init result code is ignored; speaking starts right away without waiting for it.
     */
    private InitListener mTtsInitListener = code -> {
    };
    /**
     * Starts as "normal" and is only ever changed to abnormal_sanguang.
     */
    private String mResult;
    @BindView(R.id.iv_test_katong)
    ImageView ivTestKatong;
    @BindView(R.id.tv_test_katong)
    TextView tvTestKatong;
    @BindView(R.id.tv_eye_distance)
    TextView tvEyeDistance;
    private ChildrenDetailPresenter childrenDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sanguang);

        // Created before intoEyeReadTest runs, because that method calls mTts.startSpeaking.
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        mResult = getString(R.string.normal);

        // The test always begins with the left eye.
        intoEyeReadTest("left_eye_test");
        UIUtils.setLight(this, 255);
        childrenDetailPresenter = new ChildrenDetailPresenterImpl();

        adSanguang.load(ASAdjustmentView.DEFAULT_SETTINGS);
        adSanguang.setMode(ASAdjustmentView.AdjustMode.Bars);
        adSanguang.setOffsetListener(this);
        adSanguang.setEyeListener(this);
        adSanguang.setDistanceCorrectionEnabled(true);
        adSanguang.useFaceDetection(true);
    }

    @OnClick({R.id.iv_calibration_back_blue, R.id.tv_calibration_finish_blue, R.id.tv_match, R.id.tv_mismatch})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calibration_back_blue:
            case R.id.tv_calibration_finish_blue:
                getConfirmDialog().show();
                return;
            case R.id.tv_match:
                // A match keeps mResult as it is, so an abnormal result from the left eye survives
                // a right-eye match.
                if(getString(R.string.normal).equals(mResult)){
                    mResult = getString(R.string.normal);
                }
                break;
            case R.id.tv_mismatch:
                mResult = getString(R.string.abnormal_sanguang);
                break;
        }
        // Example: mismatch on the left then match on the right moves to the right step and then
        // finishes with abnormal_sanguang.
        if (currentSide.equals("left_eye_test")) {
            intoEyeReadTest("right_eye_test");
        } else {
            Children children = PaperUtils.readCurrentChildren();
            // With no current child, the upload is skipped but the result screen still opens.
            if (children != null) {
                children.setSanguang(mResult);
                childrenDetailPresenter.uploadChildrenData(children);
            }
            Intent intent = new Intent(SanguangActivity.this, NormalResultActivity.class);
            intent.putExtra("normalResultKey", mResult);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 进入单眼验光，开始测试
     */
    private void intoEyeReadTest(String eyeSide) {
        // The voice overlay stays visible until the synthesizer calls onCompleted.
        rlYuyin.setVisibility(View.VISIBLE);
        // Only the two known side strings are handled; any other value changes nothing,
        // currentSide included.
        if (eyeSide.equals("left_eye_test")) {
            ivTestKatong.setBackgroundResource(R.drawable.test_right_robot);
            tvTestKatong.setText(getResources().getString(R.string.left_test_ready));
            title.setText(getString(R.string.test_sanguang_left));
            currentSide = "left_eye_test";
            // Speaks the same prompt that is displayed; completion is reported to mTtsListener.
            mTts.startSpeaking(getResources().getString(R.string.left_test_ready), mTtsListener);
        } else if (eyeSide.equals("right_eye_test")) {
            title.setText(getString(R.string.test_sanguang_right));
            ivTestKatong.setBackgroundResource(R.drawable.test_left_robot);
            tvTestKatong.setText(getResources().getString(R.string.right_test_ready));
            currentSide = "right_eye_test";
            mTts.startSpeaking(getResources().getString(R.string.right_test_ready), mTtsListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Speech stops while the screen is paused.
        mTts.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        // Stops any speech and releases the synthesizer before the activity is torn down.
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        super.onDestroy();
    }



    /**
     * 合成回调监听。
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
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Hides the overlay whether or not error is set, so a failed synthesis still reveals
            // the test.
            rlYuyin.setVisibility(View.GONE);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    /**
     * Eye positions are not used here; only the distance callback updates the screen.
     */
    @Override
    public void onEyePosition(PointF left, PointF right) {

    }

    @Override
    public void onViewOffset(float ox, float distance) {
        // The distance is cut to whole centimetres, e.g. 42.9 shows "42cm".
        tvEyeDistance.setText((int)distance + "cm");
    }
}

/*
 * Runs the guided vision test before the real one: it reads the training project from the intent,
 * keeps the screen on, speaks an instruction text through the iFlytek synthesizer and lets
 * TestGuidePresenterImpl drive the steps. The presenter is given this activity as its view and
 * answers through setEIcon, setGestureDirection and gameOver. Swipes that no child view consumes
 * reach onTouchEvent, go through a GestureDetector and onFling, and are reported to the presenter
 * as "left", "right", "up" or "down". When gameOver is called the project is handed on to
 * VisionTestActivity and this screen finishes.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DialogUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.CoordinateBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;
import com.ixnerel.videos.presenter.BaseTestPresenter;
import com.ixnerel.videos.presenter.impl.TestGuidePresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.AbstractTestGuideView;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 视觉测试指引
 */
public class TestGuideActivity extends BaseActivity implements AbstractTestGuideView, CancelAdapt {

    @BindView(R.id.tv_left_eye)
    TextView tvLeftEye;
    @BindView(R.id.tv_eyes_current_data)
    TextView tvCurrentData;
    @BindView(R.id.iv_e_icon)
    ImageView ivEIcon;
    @BindView(R.id.tv_calibration)
    TextView tv_calibration;
    @BindView(R.id.tv_eye_distance)
    TextView tvEyeDistance;
    @BindView(R.id.iv_slide_up)
    ImageView ivSlideUp;
    @BindView(R.id.iv_slide_right)
    ImageView ivSlideRight;
    @BindView(R.id.iv_slide_left)
    ImageView ivSlideLeft;
    @BindView(R.id.iv_slide_down)
    ImageView ivSlideDown;
    @BindView(R.id.iv_help)
    ImageView ivHelp;


    /**
     * Created in onCreate with this activity as its view; the swipe handler and onResume depend on
     * it being set first.
     */
    private BaseTestPresenter testGuidePresenter;

    /**
     * Null when the starting intent has no "projectKey" extra; gameOver passes it on under the
     * same key without checking it.
     */
    private TrainingPlanProjectBean trainingPlanProjectBean;
    //科大讯飞语音
    private SpeechSynthesizer mTts;

    /**
     * 检测滑动的最小距离
     **/
    private static final float FLIP_DISTANCE = 150f;

    /**
     * Built in onCreate and fed only from onTouchEvent, so it sees only touches that no child view
     * handled.
     */
    private GestureDetector mDetector;
    /**
     * Only onFling acts; every other callback returns false or does nothing, so taps, scrolls and
     * long presses have no effect.
     */
    private GestureDetector.OnGestureListener mGestureDetector = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        /**
         *  滑动的处理
         *
         * @param e1        第一个ACTION_DOWN MotionEvent
         * @param e2        最后一个ACTION_MOVE MotionEvent
         * @param velocityX X轴上的移动速度，像素/秒
         * @param velocityY Y轴上的移动速度，像素/秒
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Signed pixel distances from the down event to the last move; left and right are
            // always negatives of each other, as are up and down, and the fling velocities are not
            // used.
            float left = e1.getX() - e2.getX();
            float right = e2.getX() - e1.getX();
            float up = e1.getY() - e2.getY();
            float down = e2.getY() - e1.getY();
            // Horizontal swipes are tested first and count only when the horizontal travel exceeds
            // the vertical. A fling from (400,300) to (200,500) has left = 200 and down = 200 and
            // is read as "down".
            if (left > FLIP_DISTANCE && Math.abs(up) < left) {
                ivSlideLeft.clearAnimation();
                testGuidePresenter.correctOrError("left");
            } else if (right > FLIP_DISTANCE && Math.abs(up) < right) {
                ivSlideRight.clearAnimation();
                testGuidePresenter.correctOrError("right");
            } else if (up > FLIP_DISTANCE && (left < FLIP_DISTANCE || right < FLIP_DISTANCE)) {
                ivSlideUp.clearAnimation();
                testGuidePresenter.correctOrError("up");
            } else if (down > FLIP_DISTANCE && (left < FLIP_DISTANCE || right < FLIP_DISTANCE)) {
                ivSlideDown.clearAnimation();
                testGuidePresenter.correctOrError("down");
            }
            // Returns true even when no branch matched, as for a swipe shorter than 150 px in
            // every direction, which sends nothing to the presenter.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_guide);
        // The detector must exist before the first touch arrives, because onTouchEvent calls it
        // without a null check.
        mDetector = new GestureDetector(this, mGestureDetector);

        testGuidePresenter = new TestGuidePresenterImpl(this);
        // Key "projectKey" matches the key gameOver uses when forwarding the same object to the
        // next screen.
        trainingPlanProjectBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        UIUtils.setLight(this, 255);
        //创建合成对象
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        //开始合成
        //收到onCompleted 回调时，合成结束、生成合成音频
        mTts.startSpeaking(getResources().getString(R.string.test_guide_str), mTtsListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this screen asks the
        // presenter again to set up the E image.
        intoEyeReadTest();
    }

    //测试前初始化工作
    private void intoEyeReadTest() {
        //e缩小直到获取视力值
        testGuidePresenter.setEImage();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @OnClick(R.id.iv_help)
    public void onClick() {
        // The help popup is anchored to the help icon itself.
        DialogUtils.showHelpPopupWindow(this, R.layout.popwindow_help,ivHelp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is returned as-is, so the activity reports a touch as handled only
        // when the detector does.
        return mDetector.onTouchEvent(event);
    }

    @Override
    public void gameOver(float level) {
        // The level argument is not used; only the project object is passed to the next screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("projectKey", trainingPlanProjectBean);
        startActivity(VisionTestActivity.class, bundle);
        // Finishing removes this guide from the back stack, and the first-test flag is then saved
        // as false.
        finish();
        PaperUtils.writeFirstTest(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Speech is stopped on pause and not restarted on resume, so the guide text is spoken only
        // once, from onCreate.
        mTts.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        // The synthesizer is released before the superclass teardown; it was created in onCreate,
        // so it is set by the time this runs.
        mTts.destroy();
        super.onDestroy();
    }

    /**
     * 语音初始化监听
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };

    @Override
    public void setEIcon(int res) {
        // The presenter's drawable is applied as the view's background, not as its image content.
        ivEIcon.setBackgroundResource(res);
    }

    @Override
    public void setGestureDirection(String key) {
        // Exactly one arrow is shown and animated for a known key; any other key leaves the
        // arrows' visibility and animations unchanged.
        switch (key) {
            case "left":
                setGestureVisible(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                // The offset's sign follows screen coordinates: negative x for left, negative y
                // for up, positive for right and down.
                UIUtils.translateAnimation(ivSlideLeft, new CoordinateBean(-0.5f, 0f));
                break;
            case "up":
                setGestureVisible(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                UIUtils.translateAnimation(ivSlideUp, new CoordinateBean(0f, -0.5f));
                break;
            case "right":
                setGestureVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                UIUtils.translateAnimation(ivSlideRight, new CoordinateBean(0.5f, 0f));
                break;
            case "down":
                setGestureVisible(View.GONE, View.GONE, View.GONE, View.VISIBLE);
                UIUtils.translateAnimation(ivSlideDown, new CoordinateBean(0f, 0.5f));
                break;
            default:
                break;
        }
    }

    /**
     * Arguments run left, up, right, down, which is not the order of the field declarations;
     * callers must keep this order.
     */
    private void setGestureVisible(int left, int up, int right, int down) {
        ivSlideLeft.setVisibility(left);
        ivSlideUp.setVisibility(up);
        ivSlideRight.setVisibility(right);
        ivSlideDown.setVisibility(down);
    }

    /**
     * Field initializers run during construction, so this listener and the init listener above are
     * set before onCreate uses them even though they are declared later; every callback here is
     * empty.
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

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }
    };
}

/*
 * Runs an on-screen vision test: it speaks a prompt for the eye under test, then lets the
 * presenter show the E chart, and takes answers as swipe directions, the unclear button or voice.
 * When the distance is 330 it runs one binocular round; at any other distance it runs the right
 * eye and then the left. The presenter calls gameOver with each measured vision, and gameOver
 * branches on currentSide to store the value, start the next eye or save, upload and move on.
 * State is shared through currentSide, the counters the presenter pushes via setCounter, and
 * static App flags for calibration, login, listening and distance.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.SpeakerListener;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.model.bean.bean.TestTimeBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;
import com.ixnerel.videos.model.bean.bean.VisionData;
import com.ixnerel.videos.model.bean.req.UploadTaskReq;
import com.ixnerel.videos.model.bean.req.UploadTrainingTimeReq;
import com.ixnerel.videos.presenter.VisionTestPresenter;
import com.ixnerel.videos.presenter.business.ForestService;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.VisionTestPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.VisionTestView;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.ASDetectionListener;
import com.ixlavio.qas.FaceDetectorBase;

import me.jessyan.autosize.internal.CancelAdapt;

public class VisionTestActivity extends BaseActivity implements CancelAdapt, VisionTestView, FaceDetectorBase.EyePositionListener, FaceDetectorBase.ViewOffsetListener, ASDetectionListener {
    /**
     * Minimum travel in pixels along the deciding axis for a fling to count as an answer.
     */
    private static final float FLIP_DISTANCE = 150f;
    public static final String LEFT_EYE_TEST = "left_eye_test";
    public static final String RIGHT_EYE_TEST = "right_eye_test";
    public static final String TWO_EYE_TEST = "two_eye_test";
    /**
     * onEyePosition recomputes the shift coefficients only while deltaShift differs from
     * lastDeltaShift, then syncs the two.
     */
    float deltaShift = 0;
    float lastDeltaShift = 0;
    private static final int TIME_COUNT = 5;
    @BindView(R.id.tv_test_katong)
    TextView tvTestKatong;
    @BindView(R.id.tv_calibration)
    TextView tv_calibration;
    private GestureDetector mDetector;
    private VisionTestPresenter visionTestPresenter;
    @BindView(R.id.tv_left_eye)
    TextView tvLeftEye;
    @BindView(R.id.tv_eyes_current_data)
    TextView tvCurrentData;
    @BindView(R.id.as_e_icon)
    ASAdjustmentView asEIcon;
    @BindView(R.id.rl_video_ready)
    RelativeLayout rlVideoReady;
    @BindView(R.id.iv_e_icon)
    ImageView ivEIcon;
    @BindView(R.id.iv_test_katong)
    ImageView ivTestKatong;
    @BindView(R.id.tv_eye_distance)
    TextView tvEyeDistance;
    @BindView(R.id.tv_current_distance)
    TextView tvCurrentDistance;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.iv_listener)
    ImageView ivListener;
    @BindView(R.id.tip_str_tv)
    TextView tipStrTv;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    /**
     * The presenter overwrites both counters through setCounter, and gameOver uses their sum to
     * work out the mean time per answer.
     */
    private int mErrorCount;
    private int mCorrectCount;
    private VisionData visionData = new VisionData();
    /**
     * Holds one of the three side constants and picks the gameOver branch; it is null until
     * intoEyeReadTest runs in onResume.
     */
    private String currentSide;
    /**
     * Only index 3 is written here; it is derived from indices 0 to 2 in onEyePosition.
     */
    private float[] shiftCoeff;
    private SpeechSynthesizer mSpeaker;
    /**
     * Ignores the synthesizer init code, so a failed init shows up only when speaking is
     * attempted.
     */
    private InitListener mTtsInitListener = code -> {

    };
    /**
     * Both are seconds since the epoch; startTime is set only on the one-eye path in onResume.
     */
    private long startTime, endTime;
    private TrainingPlanProjectBean trainingPlanProjectBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_test);
        mDetector = new GestureDetector(this, mGestureDetector);
        visionTestPresenter = new VisionTestPresenterImpl(this);
        // Must run before the ServiceManager.get calls in uploadTaskData and uploadTrainingData.
        ServiceManager.initialize(this);
        trainingPlanProjectBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSpeaker = SpeechSynthesizer.createSynthesizer(VisionTestActivity.this, mTtsInitListener);
    }

    private void initView() {
        // Runs on every resume: it forces full brightness, shows the distance divided by ten with
        // "cm" appended, and turns voice listening off, so the user must enable it again.
        UIUtils.setLight(this, 255);
        tvCurrentDistance.setText(App.getCurrentDistance() / 10 + "cm");
        App.isListening = false;
        ivListener.setBackgroundResource(R.drawable.voice_close);
        // The tip shows only while the help icon is held; returning true keeps the view receiving
        // the ACTION_UP that hides it again.
        ivHelp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tipStrTv.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        tipStrTv.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
        initData();
        rlVideoReady.setVisibility(View.VISIBLE);
        // A distance of 330 selects the binocular test and hides calibration. Only the one-eye
        // path records startTime, since only the left-eye branch of gameOver measures elapsed
        // time.
        if (App.getCurrentDistance() == 330) {
            intoEyeReadTest(TWO_EYE_TEST);
            tv_calibration.setVisibility(View.GONE);
        } else {
            startTime = System.currentTimeMillis() / 1000;
            intoEyeReadTest(RIGHT_EYE_TEST);
        }
        asEIcon.load(ASAdjustmentView.DEFAULT_SETTINGS);
        asEIcon.setMode(ASAdjustmentView.AdjustMode.Bars);
        asEIcon.setOffsetListener(this);
        asEIcon.setEyeListener(this);
        asEIcon.setDistanceCorrectionEnabled(true);
        asEIcon.useFaceDetection(true);
    }

    @Override
    @OnClick({R.id.iv_listener, R.id.iv_test_return, R.id.iv_test_close, R.id.tv_calibration})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_listener:
                App.isListening = !App.isListening;
                if (App.isListening) {
                    ivListener.setBackgroundResource(R.drawable.voice_open);
                    mSpeaker.startSpeaking(getString(R.string.open_speaking), openIconSpeaker);
                } else {
                    ivListener.setBackgroundResource(R.drawable.voice_close);
                    visionTestPresenter.stopXunFeiListening();
                }
                break;
            case R.id.iv_test_return:
            case R.id.iv_test_close:
                visionTestPresenter.stopXunFeiListening();
                finish();
                break;
            case R.id.tv_calibration:
                App.CALIBRATION = true;
                startActivity(CalibrationActivity.class);
                break;
        }
    }

    /**
     * Sets the level index, labels and robot image for the side, then speaks the ready prompt.
     * When that prompt finishes, eyeDirectionSpeaker reveals the E. An unknown side only changes
     * the level index.
     */
    private void intoEyeReadTest(String side) {
        setVisionIndex();
        if (side.equals(LEFT_EYE_TEST)) {
            currentSide = LEFT_EYE_TEST;
            tvLeftEye.setText(getResources().getString(R.string.current_test) + "  " + getResources().getString(R.string.left_eye));
            ivTestKatong.setBackgroundResource(R.drawable.test_right_robot);
            tvTestKatong.setText(getResources().getString(R.string.left_test_ready));
            mSpeaker.startSpeaking(getResources().getString(R.string.left_test_ready), eyeDirectionSpeaker);
        } else if (side.equals(RIGHT_EYE_TEST)) {
            tvLeftEye.setText(getResources().getString(R.string.current_test) + "  " + getResources().getString(R.string.right_eye));
            ivTestKatong.setBackgroundResource(R.drawable.test_left_robot);
            tvTestKatong.setText(getResources().getString(R.string.right_test_ready));
            currentSide = RIGHT_EYE_TEST;
            mSpeaker.startSpeaking(getResources().getString(R.string.right_test_ready), eyeDirectionSpeaker);
        } else if (side.equals(TWO_EYE_TEST)) {
            tvLeftEye.setText(getResources().getString(R.string.current_test) + "  " + getResources().getString(R.string.binoculus));
            currentSide = TWO_EYE_TEST;
            ivTestKatong.setBackgroundResource(R.drawable.test_all_robot);
            tvTestKatong.setText(getResources().getString(R.string.two_eye_test_ready));
            mSpeaker.startSpeaking(getResources().getString(R.string.two_eye_test_ready), eyeDirectionSpeaker);
        }
    }

    /**
     * Distances 1000, 2500, 3000 and 5000 start at level index 5, and 330 starts at 8; any other
     * distance leaves the presenter's index as it was.
     */
    private void setVisionIndex() {
        if (App.getCurrentDistance() == 1000 || App.getCurrentDistance() == 3000
                || App.getCurrentDistance() == 2500 || App.getCurrentDistance() == 5000) {
            visionTestPresenter.setCurrentLevelIndex(5);
        } else if (App.getCurrentDistance() == 330) {
            visionTestPresenter.setCurrentLevelIndex(8);
        }
    }

    private void initData() {
        // Shows a placeholder and clears stored vision data so a new run cannot mix with an
        // earlier one.
        tvCurrentData.setText("- - / - -");
        PaperUtils.deleteVisionData();
    }

    @OnClick(R.id.tv_unclear)
    public void onClick() {
        mErrorCount++;
        visionTestPresenter.misjudge();
    }

    /**
     * 手势检测器监听
     */
    private GestureDetector.OnGestureListener mGestureDetector = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        /**
         * 单点点按
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * 滑动
         *
         * @param e1        起点触屏信息
         * @param e2        终点触屏信息
         * @param distanceX X轴滑动距离
         * @param distanceY Y轴滑动距离
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Screen y grows downward, so deltaY1 > 0 is an upward swipe. A fling counts as left or
            // right only when its horizontal travel exceeds its vertical travel; otherwise the
            // vertical branches decide, e.g. (400,500) to (200,300) gives "up".
            float deltaX1 = e1.getX() - e2.getX();
            float deltaX2 = e2.getX() - e1.getX();
            float deltaY1 = e1.getY() - e2.getY();
            float deltaY2 = e2.getY() - e1.getY();
            if (deltaX1 > FLIP_DISTANCE && Math.abs(deltaY1) < deltaX1) {
                visionTestPresenter.correctOrError("left");
                // Each recognised direction is judged first, and then setEImage shows the next
                // symbol; returning true consumes the fling.
                visionTestPresenter.setEImage();
                return true;
            } else if (deltaX2 > FLIP_DISTANCE && Math.abs(deltaY1) < deltaX2) {
                visionTestPresenter.correctOrError("right");
                visionTestPresenter.setEImage();
                return true;
            } else if (deltaY1 > FLIP_DISTANCE && (deltaX1 < FLIP_DISTANCE || deltaX2 < FLIP_DISTANCE)) {
                visionTestPresenter.correctOrError("up");
                visionTestPresenter.setEImage();
                return true;
            } else if (deltaY2 > FLIP_DISTANCE && (deltaX1 < FLIP_DISTANCE || deltaX2 < FLIP_DISTANCE)) {
                visionTestPresenter.correctOrError("down");
                visionTestPresenter.setEImage();
                return true;
            }
            return false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    @Override
    public void gameOver(float vision) {
        visionTestPresenter.stopXunFeiListening();
        double dataFormat = DataUtils.format(String.valueOf(vision));
        if (currentSide.equals(RIGHT_EYE_TEST)) {
            visionData.setRightVision(dataFormat);
            tvTestKatong.setText(getResources().getText(R.string.right_test_ready));
            rlVideoReady.setVisibility(View.VISIBLE);
            // After a right-eye round the presenter is reset and the left eye starts;
            // intoEyeReadTest sets currentSide and the level index again itself.
            currentSide = LEFT_EYE_TEST;
            visionTestPresenter.releaseDownOrUp();
            visionTestPresenter.resetTestCount();
            setVisionIndex();
            intoEyeReadTest(LEFT_EYE_TEST);
        } else if (currentSide.equals(LEFT_EYE_TEST)) {
            visionData.setLeftVision(dataFormat);
            endTime = System.currentTimeMillis() / 1000;
            // Elapsed seconds for both eyes, e.g. a start at 1000 and an end at 1180 gives 180.
            // With 8 correct and 2 wrong, the mean time is 180 / 10 = 18, using long division.
            long correctTime = endTime - startTime;
            if (App.isLogin && !App.CALIBRATION_THREE) {
                visionData.setCorrectNumber(correctTime + "");
                visionData.setMeanTime(correctTime / (mCorrectCount + mErrorCount) + "");
                visionTestPresenter.uploadVisionData(visionData);
            }
            // The result is written locally even when it is not uploaded.
            PaperUtils.writeVisionData(visionData);
            // CALIBRATION alone opens the calibration result. CALIBRATION_THREE, set or not
            // together with CALIBRATION, saves both eyes to App, resets the distance to 1000 and
            // opens the next calibration step. With neither flag set, the timing is saved and the
            // task and training uploads run.
            if (App.CALIBRATION || App.CALIBRATION_THREE) {
                if (App.CALIBRATION && !App.CALIBRATION_THREE) {
                    startActivity(CalibrationResultActivity.class);
                    App.CALIBRATION = false;
                } else {
                    App.calibrationLeftEye = visionData.getLeftVision();
                    App.calibrationRightEye = visionData.getRightVision();
                    App.setCurrentDistance(1000);
                    App.CALIBRATION_THREE = false;
                    startActivity(CalibrationExcessiveActivity.class);
                }
            } else {
                TestTimeBean testTimeBean = new TestTimeBean();
                testTimeBean.setTimeInterval(correctTime);
                testTimeBean.setCorrectCount(mCorrectCount);
                testTimeBean.setErrorCount(mErrorCount);
                PaperUtils.writeTestTime(testTimeBean);
                startActivity(TestDoneActivity.class);
                uploadTrainingData();
                uploadTaskData();
            }
            finish();
        } else if (currentSide.equals(TWO_EYE_TEST)) {
            // The binocular branch uploads whenever the user is logged in, without checking
            // CALIBRATION_THREE, and it saves no timing or training data.
            visionData.setTwoEyeVision(dataFormat);
            if (App.isLogin) {
                visionTestPresenter.uploadVisionData(visionData);
            }
            uploadTaskData();
            tvLeftEye.setText(getResources().getString(R.string.current_test) + "  " + getResources().getString(R.string.left_eye));
            PaperUtils.writeVisionData(visionData);
            Intent intent = new Intent(VisionTestActivity.this, NormalResultActivity.class);
            intent.putExtra("normalResultKey", getString(R.string.your_two_eyes_vision) + visionData.getTwoEyeVision());
            startActivity(intent);
            finish();
        }
    }

    /**
     * 上传任务数据
     */
    private void uploadTaskData() {
        // Reports completion, with status "1", only for a current task of type "0" or "4"; the
        // request is serialised to JSON with fastjson.
        TaskBean task = PaperUtils.readCurrentTask();
        if (task != null && (task.getTaskType().equals("0") || task.getTaskType().equals("4"))) {
            String taskId = task.getId();
            String taskCycle = task.getTaskCycle();
            UploadTaskReq uploadTaskReq = new UploadTaskReq();
            uploadTaskReq.setTaskId(taskId);
            uploadTaskReq.setTaskCycle(taskCycle);
            uploadTaskReq.setStatus("1");
            ForestService forestService = (ForestService) ServiceManager.get("forest_service_id");
            forestService.uploadTaskResult(JSONObject.toJSONString(uploadTaskReq));
        }
    }

    /**
     * 上传训练数据
     */
    private void uploadTrainingData() {
        // Runs only when the "projectKey" extra was present. The request is nested under the key
        // "uploadTrainingTime", which also names the invoked call.
        if (trainingPlanProjectBean != null) {
            JSONObject jsonObject = new JSONObject();
            UploadTrainingTimeReq trainingTimeReq = new UploadTrainingTimeReq();
            trainingTimeReq.setPlanId(trainingPlanProjectBean.getTrainingPlanId());
            trainingTimeReq.setProjectId(trainingPlanProjectBean.getId());
            trainingTimeReq.setChildrenId(trainingPlanProjectBean.getChildrenId() + "");
            trainingTimeReq.setStatus("2");
            jsonObject.put("uploadTrainingTime", JSONObject.toJSON(trainingTimeReq));
            TrainPlanService trainPlanService = (TrainPlanService) ServiceManager.get("train_plan_service_id");
            trainPlanService.invoke("uploadTrainingTime", jsonObject, null);
        }
    }

    @Override
    public ASAdjustmentView getEImage() {
        return asEIcon;
    }

    @Override
    public ImageView getEIcon2D() {
        return ivEIcon;
    }

    @Override
    public TextView getTimeCountDownImage() {
        // Returns null, so callers get no countdown view from this screen.
        return null;
    }

    @Override
    public void setListeningDirection(String direction) {
        tvDirection.setText(direction);
    }

    @Override
    public void setCounter(int correctCount, int errorCount) {
        this.mCorrectCount = correctCount;
        this.mErrorCount = errorCount;
    }

    @Override
    public void onVisionDataChange(String visionData) {
        tvCurrentData.setText(visionData);
    }

    @Override
    public void onEyePosition(PointF leye, PointF reye) {
        asEIcon.onEyePosition(leye, reye);
        if (lastDeltaShift != deltaShift) {
            float shift = asEIcon.getViewShift();
            PointF center = new PointF((leye.x + reye.x) / 2.0f, (leye.y + reye.y) / 2.0f);
            shiftCoeff[3] = shiftCoeff[0] * center.x + shiftCoeff[1] * center.y + shiftCoeff[2] * (shift + deltaShift);
            asEIcon.setShiftCoefs(shiftCoeff);
            lastDeltaShift = deltaShift;
        }
    }

    @Override
    public void onViewOffset(float viewOffset, float eyeDistance) {
        asEIcon.onViewOffset(viewOffset, eyeDistance);
        // The cast truncates the distance, e.g. 42.7 shows as "42cm".
        tvEyeDistance.setText((int) eyeDistance + "cm");
    }

    @Override
    public void onFaceLost() {

    }

    @Override
    public void onFaceFound() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 全部完成监听
     */
    private SynthesizerListener eyeDirectionSpeaker = new SpeakerListener() {
        @Override
        public void onCompleted(SpeechError speechError) {
            rlVideoReady.setVisibility(View.GONE);
            visionTestPresenter.setEVisible(true);
            visionTestPresenter.setEImage();
            if (App.isListening) {
                visionTestPresenter.startXunFeiListening();
            }
        }
    };
    /**
     * 打开讯飞语音
     */
    private SynthesizerListener openIconSpeaker = new SpeakerListener() {
        @Override
        public void onCompleted(SpeechError speechError) {
            visionTestPresenter.playBVoice();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        mSpeaker.stopSpeaking();
        visionTestPresenter.stopXunFeiListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.CALIBRATION = false;
        mSpeaker.destroy();
    }
}

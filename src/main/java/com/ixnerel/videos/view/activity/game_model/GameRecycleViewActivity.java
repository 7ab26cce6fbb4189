/*
 * Runs a timed number-grid game. An 8×8 GridLayout of TextViews is drawn as a checkerboard, and 32
 * fixed cells stay blank, leaving a roughly round playing area of 32 cells in which the player
 * must tap the smallest of 15 random numbers. genMath fills the grid and keeps a sorted copy in
 * dataArrList, whose last entry is the right answer; a correct tap scores and refills the grid,
 * while a wrong tap blocks taps for five seconds through the handler. A static 60-second countdown
 * per level calls onFinishTimer, which moves through three levels and then uploads the result; the
 * upload-success event opens the result screen. The countdown is stopped, and later resumed from
 * the time left, around the pause screen and Home presses.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.util.DensityUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.TestTimeBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ImageFail;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ResultUploadSuccess;
import com.ixnerel.videos.model.bean.req.UploadGame1ResultReq;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.service.BackgroundMusicService;
import com.ixnerel.videos.view.widget.CountDownTimerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 数字转盘
 */
public class GameRecycleViewActivity extends GameBaseActivity implements CountDownTimerUtil.OnCountDownTimerListener {

    /**
     * Holds the 64 cells and is also the view the ObjectAnimator rotates.
     */
    @BindView(R.id.grid_layout)
    GridLayout test_ll;

    @BindView(R.id.reset_btn)
    Button reset_btn;

    @BindView(R.id.score_number_tv)
    TextView scoreNumberTv;

    @BindView(R.id.countdown_time_tv)
    TextView countdownTimeTv;

    @BindView(R.id.game_checkpoint_tv)
    TextView gameCheckpointTv;

    @BindView(R.id.status_bar_view)
    View statusBarView;

    /**
     * Message code the handler uses to lift the wrong-answer lock after ERROR_TIME milliseconds.
     */
    private final int ERROR_RESET = 1;
    private final int ERROR_TIME = 5000;
    /**
     * Numbers are drawn as minNumber + nextInt(maxNumber), so maxNumber is the width of the range,
     * not its top; initData overwrites both before use.
     */
    private int maxNumber = 90;
    private int minNumber = 10;
    /**
     * Runs on the UI thread; a delayed ERROR_RESET clears isError so the cells accept taps again.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ERROR_RESET){
                isError = false;
            }
            super.handleMessage(msg);
        }
    };

    List<String> list = new ArrayList<>();
    private CountDownTimerUtil countDownTimer;
    /**
     * Length of each level in milliseconds; the countdown ticks every ONECE_TIME (1000 ms).
     */
    private int TOTAL_TIME = 60000;
    private int OLD_TOTAL_TIME = 14000;
    private final int ONECE_TIME = 1000;
    private int PAUSE_CODE = 1;
    private int classic;
    Intent intent;

    //是否是第一行的颜色
    boolean firstBackColor = true;
    HashSet<Integer> set = new HashSet<>();
    List<Integer> noSelectAttr = new ArrayList<>();
    HashSet<Integer> setTextView = new HashSet<>();
    /**
     * Grid indices that always stay empty and get no click listener: the first and last rows, plus
     * the corner cells that shape the remaining cells into a disc.
     */
    int []noSelect = new int[]{0,1,2,3,4,5,6,7,8,9,14,15,16,23,24,31,32,39,40,47,48,49,54,55,56,57,58,59,60,61,62,63};
    int position = 0;
    /**
     * Boxed copy of noSelect handed to genMath as the blank positions; it is filled once in
     * initView.
     */
    List<Integer> lists = new ArrayList<>();
    //控制所有text点击事件是否有效
    private boolean isError = false;
    /**
     * Set once the last level ends, after which cell taps are ignored.
     */
    private boolean isOver = false;
    private ObjectAnimator objectAnimator;
    /**
     * Marks that onHomeClickOtherBehavior stopped the countdown, so onResume restarts it from
     * stopCountDown.
     */
    private boolean isHomeBroadCast= false;
    /**
     * One full rotation takes this many milliseconds; each level after level 2 subtracts
     * gradeTime, so 11000 becomes 7000 at level 3.
     */
    private int defaultAnimationTime = 11000;
    private int gradeTime = 4000;

    /**
     * Milliseconds left when the countdown was last stopped, used to resume it.
     */
    private long stopCountDown;
    //积分
    private int fraction = 0;
    //关卡级别
    private int grade = 1;
    /**
     * Number of levels; onFinishTimer uploads once grade reaches it.
     */
    private int gradeSize = 3;
    private int obj2;

    //保存训练历史用
    private int mCorrectCount = 0;
    private int mErrorCount = 0;
    private TrainingPlanProjectBean trainingPlanProjectBean;
    /**
     * The 15 numbers plus blank padding, sorted blanks first and then descending, so the last
     * element is the smallest number and the target of a correct tap.
     */
    private List<String> dataArrList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_recycle_activity);
        // initData must run before initView, because genMath reads the number range it sets.
        initData();
        initView(defaultAnimationTime);
        initTimer();
        EventBus.getDefault().register(this);


    }

    /**
     * Reads the launch extras and sets the number range: game_number_key 3 gives 100..999 and any
     * other key gives 10..107. Classic mode sets the width to 15, so exactly 15 values are
     * possible and all of them appear on the board.
     */
    public void initData() {
        int game_number_key = this.getIntent().getIntExtra("game_number_key", 0);
        trainingPlanProjectBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
        classic  = getIntent().getIntExtra("CLASSIC",0);
        if (game_number_key == 3) {
            maxNumber =  900;
            minNumber =  100;
        } else {
            maxNumber = 98;
            minNumber = 10;
        }
        // In classic mode minNumber is later raised by one on each correct tap and each level
        // change, shifting the 15-wide window upward.
        if (classic == 1){
            if (game_number_key == 3) {
                maxNumber =  15;
                minNumber =  100;
            } else {
                maxNumber =  15;
                minNumber = 10;
            }
        }
    }

    @Override
    protected void onHomeClickOtherBehavior() {
        super.onHomeClickOtherBehavior();
        // Saves the time left so that onResume can continue from it after a Home press.
        stopCountDown = CountDownTimerUtil.stopCountDown();
        isHomeBroadCast = true;
    }

    /**
     * Starts a full 60-second level; this listener receives onNext ticks and onFinishTimer.
     */
    public void initTimer() {
        countDownTimer = CountDownTimerUtil.newInstance(TOTAL_TIME, ONECE_TIME);
        countDownTimer.setTimerListener(this);
        CountDownTimerUtil.startToCountDown(TOTAL_TIME, this);
    }


    /**
     * Sends the totals through the train plan service; the answer comes back as an EventBus event
     * handled by onResultSuccess or onGameImageFail.
     */
    private void upLoadData() {
        Children children = PaperUtils.readCurrentTrainingChildren();

        // Without a current child there is nothing to attach the result to, so the game just
        // closes.
        if (children == null) {
            finish();
            return;
        }
        UploadGame1ResultReq request = new UploadGame1ResultReq();
        if (trainingPlanProjectBean != null) {
            request.setProjectId(trainingPlanProjectBean.getId());
        }

        request.setChildrenId(children.getId());
        request.setCorrectNumber(mCorrectCount + "");
        // 180 seconds is three levels of 60 seconds each.
        request.setElapsedTime("180"); //单位是秒
        int sumCount = mCorrectCount + mErrorCount;
        if (sumCount == 0) {
            request.setMeanTime("180"); //单位是秒
        } else {
            // Integer division happens before formatting: for example, 40 taps give 180 / 40 = 4.
            request.setMeanTime(DataUtils.format(180 / sumCount + "") + "");
        }
        request.setScore(fraction + "");
        request.setGameType("0");


        JSONObject jo = new JSONObject();
        jo.put("uploadGame1Result", JSONObject.toJSONString(request));
        TrainPlanService tpService = (TrainPlanService) ServiceManager
                .get("train_plan_service_id");
        tpService.invoke("uploadGame1Result", jo, null);

    }
    @Subscribe
    public void onGameImageFail(EventGame1ImageFail eventGame1ImageFail){
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onResultSuccess(EventGame1ResultUploadSuccess eventResultSuccess) {
        getLoadingProgress().dismiss();

        TestTimeBean testTimeBean = new TestTimeBean();
        testTimeBean.setCorrectCount(mCorrectCount);
        testTimeBean.setErrorCount(mErrorCount);
        testTimeBean.setTimeInterval(180L);
        testTimeBean.setScore(fraction);
        Bundle b = new Bundle();
        b.putSerializable("gameResult", testTimeBean);
        startActivity(GameResultActivity.class, b);
        finish();
    }

    //设置字和转盘
    public void initView(int defaultTime) {
        scoreNumberTv.setText("0分");
        noSelectAttr.clear();
        set.clear();
        setTextView.clear();
        list.clear();
        test_ll.removeAllViews();
        position =0;
        // lists is filled only here and initView runs only from onCreate, so it holds each blank
        // index once.
        for (int i = 0; i < noSelect.length; i++) {
            lists.add(noSelect[i]);
        }
        // Returns 64 strings in grid order, with "" at every index in lists.
        List<String> list = genMath(lists);
        for (int i = 0; i < 64; i++) {
            TextView textView = new TextView(this);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = DensityUtil.dip2px(this,45);
            layoutParams.height = DensityUtil.dip2px(this,45);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setText(list.get(i));
            // Row parity flips the starting colour, giving a checkerboard; for example, cell 9
            // (row 1, odd column) is black.
            if ((i/8)%2 == 0){
                firstBackColor = true;
            }else {
                firstBackColor = false;
            }
            if (firstBackColor){
                if (i%2 == 0){
                    textView.setBackgroundColor(getResources().getColor(R.color.black));
                    textView.setTextColor(getResources().getColor(R.color.white));
                }else {
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                    textView.setTextColor(getResources().getColor(R.color.black));
                }
            }else {
                if (i%2 == 0){
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                    textView.setTextColor(getResources().getColor(R.color.black));
                }else {
                    textView.setBackgroundColor(getResources().getColor(R.color.black));
                    textView.setTextColor(getResources().getColor(R.color.white));
                }
            }

            // Blank cells get no listener; empty cells inside the disc do get one and count as
            // wrong taps, because "" never equals the smallest number.
            if (!lists.contains(i)) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOver){
                            return;
                        }
                        // After a wrong tap, any further taps are refused until the handler clears
                        // isError five seconds later.
                        if (isError) {
                            ToastUtil.showShortCancelTimeMsg("请等待五秒钟之后再点击");
                            return;
                        }
                            // The tapped cell is correct only if its text equals the smallest
                            // number, the last entry of dataArrList.
                            if (((TextView)v).getText().toString().equals(dataArrList.get(dataArrList.size()-1))) {
                                // Points per correct tap equal the current level, so level 3
                                // scores 3.
                                fraction = fraction + (grade * 1);
                                if(classic == 1){
                                    minNumber ++;
                                }
                                generateNumber();
                                scoreNumberTv.setText(fraction + "分");
                                mCorrectCount++;
                                baseGamePresenter.playCorrectBgm();
                                ToastUtil.showShortCancelTimeMsg("正确");
                            } else {
                                isError = true;
                                mErrorCount++;
                                // Queues the unlock five seconds (ERROR_TIME) later.
                                handler.sendEmptyMessageDelayed(ERROR_RESET,ERROR_TIME);
                                baseGamePresenter.playErrorBgm();
                                ToastUtil.showShortCancelTimeMsg("错误");

                        }
                    }
                });
            }
            test_ll.addView(textView);
        }
        // Rotates the grid a full turn, linearly and forever, but it is not started here;
        // onFinishTimer starts it when level 2 begins.
        objectAnimator = ObjectAnimator.ofFloat(test_ll, "rotation", 360F);
        objectAnimator.setDuration(defaultTime);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // Sizes the placeholder view to the system status bar height.
        if (statusBarView !=null){
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height =  StatusBarUtil.getStatusBarHeight(this);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        Log.d("print","onResume: ");
        //背景音
        if(PaperUtils.readTwoBgm()){
            if(intent == null){
                intent = new Intent();
                intent.setClass(this,BackgroundMusicService.class);
            }
            startService(intent);
        }else{
            if(intent != null){
                stopService(intent);
            }
        }
        if (isHomeBroadCast){
            CountDownTimerUtil.startToCountDown(stopCountDown, this);
            isHomeBroadCast = false;
        }
        super.onResume();
    }


    @OnClick({R.id.reset_btn,
            R.id.back_iv,
            R.id.pause_btn})
    public void onclick(View view) {
        baseGamePresenter.playBtnBgm();
        // Every button plays the click sound first; reset_btn is also clicked from code at each
        // level change.
        switch (view.getId()) {
            case R.id.reset_btn:
                generateNumber();
                break;

            case R.id.back_iv:
                finish();
                break;

            //进入暂停界面之前暂停倒计时，然后重新启动追加时间
            case R.id.pause_btn:
                // Saves the time left before opening the pause screen; onActivityResult resumes or
                // resets based on its result.
                stopCountDown = CountDownTimerUtil.stopCountDown();
                startActivityForResult(new Intent(this, DigitalTurntableSettingActivity.class), PAUSE_CODE);
                break;
        }
    }

    /**
     * Refills every cell with a new layout and, because genMath rebuilds dataArrList, a new target
     * number.
     */
    private void generateNumber() {
        List<String> list = genMath(lists);
        for (int i = 0; i < test_ll.getChildCount(); i++) {
            TextView textView = (TextView) test_ll.getChildAt(i);
            textView.setText(list.get(i));
        }
    }


    /**
     * Draws 15 distinct numbers, then adds 49 minus blankSize empty strings (17 for the 32
     * blanks), giving 32 entries for the playable cells. It shuffles them and inserts "" at each
     * blank index, so the list ends with 64 entries.
     */
    public List<String> genMath(List<Integer> blankIndexList) {
        int blankSize = blankIndexList.size();
        Random random = new Random();
        String str = "";
        List<String> arrayList = new ArrayList<>();
        dataArrList = new ArrayList<>();
        // Duplicates are redrawn, so this loop ends only if the range holds at least 15 values.
        while (true) {
            str =  (minNumber + random.nextInt(maxNumber))+"";
            if (arrayList.contains(str)) {
                continue;
            }
            arrayList.add(str);
            if (arrayList.size() < 15) {
                continue;
            }

            break;
        }
        for (int i = 0; i < 49 - blankSize; i++) {
            arrayList.add("");
        }
        dataArrList.addAll(arrayList);
        // Empty strings sort first and numbers sort in descending order, so the smallest number
        // ends up last.
        Collections.sort(dataArrList,new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                String s1 = (String)o1;
                String s2 = (String)o2;
                if (TextUtils.isEmpty(s1)) {
                    return -1;
                } else if (TextUtils.isEmpty(s2)) {
                    return 1;
                } else {
                    int num1 = Integer.valueOf(s1);
                    int num2 = Integer.valueOf(s2);
                    if (num1 - num2 > 0) {
                        return -1;
                    }else{
                        return 1;
                    }
                }
            }
        });
        // Only arrayList is shuffled; dataArrList keeps its sorted order for answer checking.
        Collections.shuffle(arrayList);
        // Blank indices go in ascending order, so each insert lands at its final grid position.
        for (int i = 0; i < blankSize; i++) {
            arrayList.add(blankIndexList.get(i),"");
        }
        return arrayList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        countDownTimer.getCountDownTimer().setmCancelled(false);
        CountDownTimerUtil.stopCountDown();
        // Drops a pending unlock and unregisters from EventBus here, since onDestroy does not do
        // it.
        handler.removeMessages(ERROR_RESET);
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes from the pause screen: 2 closes the game, 3 restarts it, and 1 or anything
        // else resumes the countdown with the saved time.
        if (resultCode == PAUSE_CODE) {
            CountDownTimerUtil.startToCountDown(stopCountDown, this);
        } else if (resultCode == 2) {
            finish();
        } else if (resultCode == 3) {
            resetGame();
        }else{
            CountDownTimerUtil.startToCountDown(stopCountDown, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void resetGame() {
        //重新启动定时器
        //重新设置转盘
        CountDownTimerUtil.startToCountDown(TOTAL_TIME, this);
        // A zero-length animation to 0° puts the grid back upright after the loop is paused.
        objectAnimator.pause();
        ObjectAnimator oa = ObjectAnimator.ofFloat(test_ll, "rotation", 0F);
        oa.setDuration(0);
        oa.setRepeatCount(1);
        oa.start();
        grade = 1;
        String str = getString(R.string.level_str1);
        gameCheckpointTv.setText(str);
        fraction = 0;
        mCorrectCount = 0;
        mErrorCount = 0;
        scoreNumberTv.setText(fraction + "分");
        // Restores the launch-time number range, undoing the classic-mode minNumber increases.
        initData();

    }

    @Override
    public void onFinishTimer() {
        // After the third level the rotation stops, taps are disabled and the result is uploaded
        // instead of starting a new level.
        if (grade >= gradeSize) {
            objectAnimator.cancel();
            isOver = true;
            upLoadData();
            grade = 0;
            return;
        }
        TOTAL_TIME = 60000;
        grade++;
        if(classic == 1){
            minNumber++;
        }
        // Level 2 starts the rotation; later levels shorten the turn time by gradeTime.
        if (grade == 2) {
            objectAnimator.start();
        } else {
            defaultAnimationTime = defaultAnimationTime - gradeTime;
        }

        String str = "";
        switch (grade) {
            case 1:
                str = getString(R.string.level_str1);
                break;
            case 2:
                str = getString(R.string.level_str2);
                break;
            case 3:
                str = getString(R.string.level_str3);
                break;
        }
        gameCheckpointTv.setText(str);
        gameCheckpointTv.setText(str);
        // Keeps the rotation duration positive if repeated decreases go below zero.
        if (defaultAnimationTime < 0) {
            defaultAnimationTime = 1000;
        }

        objectAnimator.setDuration(defaultAnimationTime);
        CountDownTimerUtil.startToCountDown(TOTAL_TIME, this);
        // Goes through onclick, so the new level also plays the button sound and gets fresh
        // numbers.
        reset_btn.performClick();
    }

    @Override
    public void onNext(long leftTimeFormatedStrings) {
        // Converts the milliseconds left into whole seconds; for example, 59000 ms shows as 59秒.
        String str = String.valueOf((int) (leftTimeFormatedStrings / 1000));
        countdownTimeTv.setTextSize(14);
        countdownTimeTv.setText(str + "秒");
    }




}

/*
 * Runs a 15-second countdown bar and offers two buttons that open GameRecycleViewActivity with 2
 * or 3 as the game number. A Timer tick every millisecond posts a block that lowers currentTime by
 * one and redraws the remaining-time text and the bar width as a share of its container. The timer
 * cancels itself at zero, and onDestroy cancels it and sets currentTime to zero. The CLASSIC value
 * and the project bean received by this screen are passed on unchanged.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;

import java.util.Timer;
import java.util.TimerTask;

public class GamePlayActivity extends GameBaseActivity {

    @BindView(R.id.rl_time_progress)
    RelativeLayout rlTimeProgress;
    @BindView(R.id.iv_time_progress)
    ImageView ivTimeProgress;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;

    /**
     * Counts down one unit per timer tick. The value 15000 is the full bar, matching the divisor
     * in initProgress and the "15.0" total, and it is shown as currentTime / 1000 seconds.
     */
    private double currentTime = 15000;//当前进度
    private Timer mTimer;
    private TimerTask mTimeTask;
    private TrainingPlanProjectBean trainingPlanProjectBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geme_player_activity);
        // getSerializableExtra returns null when "projectKey" is absent, and that null is then
        // passed on to the next screen in the same way.
        trainingPlanProjectBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
        setMyProgress();
    }

    /**
     * 设置进度；
     */
    private void setMyProgress() {
        mTimer = new Timer();
        mTimeTask = new TimerTask() {
            @Override
            public void run() {
                UIUtils.runOnUiThread(() -> {
                    // The check and the decrement run inside the posted block, so reaching 0
                    // cancels the timer and stops further redraws, leaving the bar at width 0.
                    if (currentTime <= 0) {
                        mTimer.cancel();
                        return;
                    }
                    currentTime--;
                    initProgress();
                });
            }
        };
        // Timer.schedule with a period uses fixed delay, so each tick starts about 1 ms after the
        // previous one. That gives roughly 15000 ticks, about 15 s, though it can run slower.
        mTimer.schedule(mTimeTask, 0L, 1L);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // rlTimeProgress has width 0 until layout is done, so the bar is redrawn here once the
        // window gains focus and the real width is known.
        initProgress();
    }

    /**
     * 设置进度条长度
     */
    private void initProgress() {
        // Shows the remaining time in seconds, for example "14.999".
        tvLastTime.setText(currentTime / 1000 + "");
        tvTotalTime.setText("15.0");
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivTimeProgress.getLayoutParams();
        // The remaining fraction sets the bar width, for example currentTime 7500 gives d = 0.5
        // and a 600 px container gives a 300 px bar.
        double d = currentTime / 15000;
        lp.width = (int) (rlTimeProgress.getWidth() * d);
        ivTimeProgress.setLayoutParams(lp);
        ivTimeProgress.setBackgroundResource(R.drawable.bg_record_green);
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Any tick already posted to the UI thread then returns without touching the views.
        currentTime = 0;
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.two_game_iv, R.id.three_number_iv, R.id.back_iv})
    public void onClick(View v) {
        // Every handled click plays the button sound first, including back.
        baseGamePresenter.playBtnBgm();
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;

            //2_game
            case R.id.two_game_iv:
                // CLASSIC is read from this screen's own intent (0 if missing) and forwarded
                // together with game number 2.
                int CLASSIC = getIntent().getIntExtra("CLASSIC", 0);
                Intent Two = new Intent(GamePlayActivity.this, GameRecycleViewActivity.class);
                Two.putExtra("game_number_key", 2);
                Two.putExtra("CLASSIC", CLASSIC);
                Two.putExtra("projectKey", trainingPlanProjectBean);
                startActivity(Two);
                break;

            //3 Number
            case R.id.three_number_iv:
                // Same as the two-point case, but with game number 3.
                int CLASSIC2 = getIntent().getIntExtra("CLASSIC", 0);
                Intent Three = new Intent(GamePlayActivity.this, GameRecycleViewActivity.class);
                Three.putExtra("CLASSIC", CLASSIC2);
                Three.putExtra("game_number_key", 3);
                Three.putExtra("projectKey", trainingPlanProjectBean);
                startActivity(Three);
                break;
        }
    }
}

/*
 * Shows the results of a finished game round. On creation it reads the TestTimeBean passed under
 * "gameResult", builds a GameResultReq from the current training child, the user and
 * App.GAME_TYPE, and sends it as JSON to the train-plan service. The reply arrives as an EventBus
 * event. A success stores the GameResult and fills the result text, the average-time bars and the
 * pie chart from it and from the bean; a failure only dismisses the loading progress. The finish
 * button returns to the home screen that matches the game type.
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

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.GameResult;
import com.ixnerel.videos.model.bean.bean.TestTimeBean;
import com.ixnerel.videos.model.bean.eventbus.EventGameResultFail;
import com.ixnerel.videos.model.bean.eventbus.EventGameResultSuccess;
import com.ixnerel.videos.model.bean.req.GameResultReq;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameResultActivity extends GameBaseActivity {
    @BindView(R.id.tv_game_result)
    TextView tvGameResult;
    @BindView(R.id.tv_game_average_time)
    TextView tvGameAverageTime;
    @BindView(R.id.iv_my_game_average_time)
    ImageView ivMyGameAverageTime;
    @BindView(R.id.iv_system_game_average_time)
    ImageView ivSystemAverageTime;
    @BindView(R.id.rl_my_game_average_time)
    RelativeLayout rlMyGameAverageTime;
    @BindView(R.id.pie_chart)
    PieChartView pieChartView;
    @BindView(R.id.tv_game_correct)
    TextView tvGameCorrect;
    /**
     * Set only by onResultSuccess. refreshUI reads its content and its system mean time, so
     * refreshUI must not run before a success event has arrived.
     */
    private GameResult mResult;
    @BindView(R.id.tv_my_game_average_time)
    TextView tvMyGameAverageTime;
    @BindView(R.id.tv_system_game_average_time)
    TextView tvSystemAverageTime;

    /**
     * Round statistics taken from the launching intent. They feed both the outgoing request and
     * every number drawn on screen.
     */
    private TestTimeBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_result);
        // Registration comes before initData sends the request, so a reply posted during or right
        // after the call still reaches the @Subscribe handlers.
        EventBus.getDefault().register(this);
        ServiceManager.initialize(this);
        initData();
    }

    private void initData() {
        // getExtras() must be non-null and carry a TestTimeBean under "gameResult", or this cast
        // or dereference fails during onCreate.
        bean = (TestTimeBean) getIntent().getExtras().getSerializable("gameResult");
        GameResultReq req = new GameResultReq();
        // The child id is turned into a string by concatenating it with an empty string.
        req.setChildrenId(PaperUtils.readCurrentTrainingChildren().getId() + "");
        req.setGameType(App.GAME_TYPE);
        req.setUserId(PaperUtils.readUserData().getUserid());
        // Game type "1" reports its score as the correct number. Every other type reports the
        // correct count, cast to int.
        if ("1".equals(App.GAME_TYPE)) {
            req.setCorrectNumber(bean.getScore());
        } else {
            req.setCorrectNumber((int) bean.getCorrectCount());
        }
        JSONObject gameResultJSONObject = new JSONObject();
        // The request is serialized to a JSON string and nested under the key "gameResult". That
        // outer object is what the service's "getGameResult" call receives.
        gameResultJSONObject.put("gameResult", JSONObject.toJSONString(req));
        ((TrainPlanService) ServiceManager.get("train_plan_service_id")).invoke("getGameResult", gameResultJSONObject, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The button sound plays before either action. Back only closes this screen. Finish reopens
     * the home screen for the current game type: "0" goes to DigitalTurntableHomeActivity and "1"
     * goes to OnlyICanSeeGameActivity. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward
     * and clears the activities above it. Any other type falls through and nothing happens.
     */
    @Override
    @OnClick({R.id.back_iv, R.id.tv_game_training_finish})
    public void onClick(View v) {
        baseGamePresenter.playBtnBgm();
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_game_training_finish:
                switch (App.GAME_TYPE) {
                    case "0":
                        Intent intent = new Intent(GameResultActivity.this, DigitalTurntableHomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        break;
                    case "1":
                        Intent intent2 = new Intent(GameResultActivity.this, OnlyICanSeeGameActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * With no answers, the raw time interval is shown as the average and the bars keep their
     * layout widths. Otherwise the average is the interval divided by the answer count, for
     * example 12 s over 4 answers gives 3 s. The larger of that value and the system mean sets the
     * full width. With 3 s against 6 s, maxTime is 6, so my bar gets 0.5 of the container width
     * and the system bar gets all of it.
     */
    private void refreshUI() {
        //动态设置ivMyGameAverageTime和ivSystemAverageTime的宽度
        RelativeLayout.LayoutParams myParams = (RelativeLayout.LayoutParams) ivMyGameAverageTime.getLayoutParams();
        RelativeLayout.LayoutParams systemParams = (RelativeLayout.LayoutParams) ivSystemAverageTime.getLayoutParams();

        tvGameResult.setText(mResult.getContent());
        if (bean.getCorrectCount() + bean.getErrorCount() == 0) {
            tvGameAverageTime.setText(getString(R.string.average_time) + bean.getTimeInterval() + getString(R.string.second));
            tvMyGameAverageTime.setText(getString(R.string.average_time1) + bean.getTimeInterval() + getString(R.string.second));
            tvSystemAverageTime.setText(getString(R.string.system_average_time1) + Double.parseDouble(mResult.getAllMeanTime()) + getString(R.string.second));
        } else {
            double time = DataUtils.format((double) (bean.getTimeInterval() / (bean.getCorrectCount() + bean.getErrorCount())) + "");
            tvGameAverageTime.setText(getString(R.string.average_time) + time + getString(R.string.second));
            tvMyGameAverageTime.setText(getString(R.string.average_time1) + time + getString(R.string.second));
            tvSystemAverageTime.setText(getString(R.string.system_average_time1) + Double.parseDouble(mResult.getAllMeanTime()) + getString(R.string.second));

            //设置动态布局
            double maxTime;
            if (time > Double.parseDouble(mResult.getAllMeanTime())) {
                maxTime = time;
            } else {
                maxTime = Double.parseDouble(mResult.getAllMeanTime());
            }
            double myTimePercent = time / maxTime;
            double systemTimePercent = Double.parseDouble(mResult.getAllMeanTime()) / maxTime;

            // Both bars are scaled against the width of rlMyGameAverageTime, so they share one
            // scale. getWidth() is only non-zero once that layout has been measured.
            myParams.width = (int) (myTimePercent * rlMyGameAverageTime.getWidth());
            systemParams.width = (int) (systemTimePercent * rlMyGameAverageTime.getWidth());

            ivMyGameAverageTime.setLayoutParams(myParams);
            ivSystemAverageTime.setLayoutParams(systemParams);
        }
        // The pie chart is built last, after the texts and bars, on every successful reply.
        initPieChartData();
    }

    /**
     * With zero answers it shows "0%" and leaves the chart without data. Otherwise it shows the
     * correct share as a percentage and draws two slices: blue for correct answers and red for
     * errors. Each slice carries a label with its count, drawn inside the slice in white.
     */
    private void initPieChartData() {
        if (bean.getErrorCount() + bean.getCorrectCount() == 0) {
            tvGameCorrect.setText(getString(R.string.average_correct) + "0%");
        } else {
            tvGameCorrect.setText(getString(R.string.average_correct) + DataUtils.format(bean.getCorrectCount() / (bean.getCorrectCount() + bean.getErrorCount()) * 100 + "") + "%");

            PieChartData pieChartData = new PieChartData();
            pieChartData.setHasLabelsOutside(false);
            pieChartData.setHasLabels(true);
            pieChartData.setValueLabelsTextColor(getResources().getColor(R.color.white));
            List<SliceValue> values = new ArrayList<SliceValue>();
            values.add(new SliceValue(bean.getCorrectCount(), getResources().getColor(R.color.blue_12b8fb)).setLabel(getString(R.string.correct_count) + bean.getCorrectCount()));
            values.add(new SliceValue(bean.getErrorCount(), getResources().getColor(R.color.red_ff575f)).setLabel(getString(R.string.error_count) + bean.getErrorCount()));
            pieChartData.setValues(values);

            pieChartView.setPieChartData(pieChartData);
        }
    }

    /**
     * Hides the loading progress, keeps the returned result and redraws the screen from it
     * together with the bean.
     */
    @Subscribe
    public void onResultSuccess(EventGameResultSuccess event) {
        getLoadingProgress().dismiss();
        mResult = event.getResult();
        refreshUI();
    }

    @Subscribe
    public void onResultFail(EventGameResultFail event) {
        getLoadingProgress().dismiss();
    }
}

/*
 * Runs a picture quiz of up to ten answers. onCreate registers on EventBus and asks the train-plan
 * service for the game's image set, and onGameImageSuccess stores the returned beans and shows the
 * first one. refreshUI loads the question image and four option images with Glide and sets each
 * option's text to its URL, so onItemClick can compare that text with the correct URL, score the
 * answer and move on; tv_next skips a question, at most three times. When ten answers are given or
 * the list runs out, upLoadData sends the counts and timings, and onResultSuccess opens the result
 * screen with the same figures. mQuestionIndex, answerCount, correctCount and mScore are the state
 * that all these steps read and advance.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.Game1ImageSourceBean;
import com.ixnerel.videos.model.bean.bean.TestTimeBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ImageFail;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ImageSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ResultUploadFail;
import com.ixnerel.videos.model.bean.eventbus.EventGame1ResultUploadSuccess;
import com.ixnerel.videos.model.bean.req.GetGame1ImageSourceReq;
import com.ixnerel.videos.model.bean.req.UploadGame1ResultReq;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.service.BackgroundMusicService;
import com.ixnerel.videos.view.widget.CenterCropRoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 游戏正在进行界面
 */
public class OnlyICanSeeGamePlayActivity extends GameBaseActivity implements CancelAdapt {
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.iv_item4)
    ImageView ivItem4;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.tv_setting1)
    TextView tvSetting1;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    /**
     * Question list from the last image-source event; it is cleared and refilled each time, never
     * appended across loads.
     */
    private List<Game1ImageSourceBean> game1ImageSourceBeans = new ArrayList<>();
    /**
     * Bean currently shown; onItemClick reads its score, so refreshUI must set it before an answer
     * is accepted.
     */
    private Game1ImageSourceBean mGame1ImageSourceBean;
    //现在出题的下标
    private int mQuestionIndex = 0;
    //总分数
    private int mScore = 0;
    /**
     * 用户所在的计划项目
     */
    private TrainingPlanProjectBean trainingPlanProjectBean;
    //正确的答案
    private String mAnswer;
    /**
     * Answers given, right or wrong; skips do not count, and reaching 10 ends the game in
     * refreshUI.
     */
    private int answerCount;
    /**
     * Answers that matched mAnswer; the result screen's error count is answerCount minus this.
     */
    private int correctCount;
    private long startTime; // 测试开始的时间，Unix时间戳(s)
    private long endTime; // 测试结束的时间，Unix时间戳(s)
    //跳过几次
    private int jumpIndex = 0;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_i_can_see_game_play);
        ServiceManager.initialize(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // service results only while the activity exists.
        EventBus.getDefault().register(this);
        // Seconds, like endTime, so the elapsed and mean times in the upload are whole seconds.
        startTime = System.currentTimeMillis() / 1000;
        intent = new Intent();
        intent.setClass(this, BackgroundMusicService.class);
        // May be null; upLoadData then sends no project id.
        trainingPlanProjectBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        mQuestionIndex = 0;
        tvScore.setText(getString(R.string.score) + mScore);
        // The dialog stays up until onGameImageSuccess or onGameImageFail dismisses it.
        getLoadingProgress().show();
        GetGame1ImageSourceReq getGame1ImageSourceReq = new GetGame1ImageSourceReq();
        getGame1ImageSourceReq.setGameType("1");
        JSONObject jsonObject = new JSONObject();
        // The request is nested as a JSON object under gameOneImageSource; game type "1" is also
        // sent with the upload.
        jsonObject.put("gameOneImageSource", JSONObject.toJSON(getGame1ImageSourceReq));
        ((TrainPlanService) (ServiceManager.get("train_plan_service_id")))
                .invoke("getGame1ImageSource", jsonObject, null);
    }


    /**
     * Shows question mQuestionIndex and then advances the index, so after question 0 is shown the
     * index is 1. It ends the game instead when answerCount reaches 10 or the list is used up.
     * Example: with 12 beans and 2 skips, the 10th answer arrives while the index is 12, so the
     * answer-count check uploads before the list runs out.
     */
    private void refreshUI() {
        if (answerCount >= 10) {
            upLoadData();
            return;
        }
        if (game1ImageSourceBeans.size() > mQuestionIndex) {
            mGame1ImageSourceBean = game1ImageSourceBeans.get(mQuestionIndex);
            mAnswer = mGame1ImageSourceBean.getCorrectUrl();
            ivQuestion.setBackgroundResource(R.drawable.bg_game1_default);
            showQuestionAndAnswer(ivQuestion, mGame1ImageSourceBean.getProblemUrl());
            String answers = mGame1ImageSourceBean.getAnswerUrl();
            // The options come as a JSON array string; only arrays with at least four entries fill
            // the options, the first four are used and any extra ones are ignored.
            if (!TextUtils.isEmpty(answers)) {
                JSONArray array = JSONArray.parseArray(answers);
                if (array.size() > 3) {
                    // The option text is the raw URL; onItemClick matches it against
                    // getCorrectUrl, so scoring depends on these texts staying unchanged.
                    tvItem1.setText(array.getString(0));
                    tvItem2.setText(array.getString(1));
                    tvItem3.setText(array.getString(2));
                    tvItem4.setText(array.getString(3));
                    showQuestionAndAnswer(ivItem1, array.getString(0));
                    showQuestionAndAnswer(ivItem2, array.getString(1));
                    showQuestionAndAnswer(ivItem3, array.getString(2));
                    showQuestionAndAnswer(ivItem4, array.getString(3));
                }
            }
        } else {
            // The list ran out before ten answers, e.g. because skips used up questions; the index
            // still advances to size + 1, which turns off the score-text update in onItemClick.
            upLoadData();
        }
        mQuestionIndex++;
    }


    /**
     * Loads url into the view's background through a Glide target kept in the view tag; the
     * previous target is cleared first so a slower earlier load cannot overwrite the newer image.
     * Corners are rounded by 3dp converted to pixels, and the default game drawable stands in
     * while loading and on error.
     */
    private void showQuestionAndAnswer(final ImageView imageView, String url) {
        RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(UIUtils.dip2px(this, 3.0F)))
                .placeholder(R.drawable.bg_game1_default).error(R.drawable.bg_game1_default);
        Object previous = imageView.getTag();
        if (previous instanceof SimpleTarget) {
            Glide.with(this).clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<Drawable> target = Glide.with(this).load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // A cleared load's picture may be reused by Glide, so it is shown no longer.
                        imageView.setBackground(placeholder);
                    }
                });
        // The tag keeps the target so the next call on this view can clear it.
        imageView.setTag(target);
    }

    @OnClick({R.id.iv_back, R.id.tv_setting, R.id.tv_training_again, R.id.tv_next, R.id.tv_setting1})
    public void onOtherClick(View view) {
        baseGamePresenter.playBtnBgm();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_setting:
            case R.id.tv_setting1:
                startActivity(OnlyICanSeeGameSettingActivity.class);
                break;
            case R.id.tv_training_again:
                mScore = 0;
                startActivity(OnlyICanSeeGameActivity.class);
                finish();
                break;
            case R.id.tv_next:
                // The fast-click check comes before the skip limit, so a rejected fast tap does
                // not use up a skip.
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                if (jumpIndex >= 3) {
                    ToastUtil.showShortTimeMsg(getString(R.string.max_jump_str));
                    return;
                }
                jumpIndex++;
                // Skipping calls refreshUI without touching answerCount, so a skipped question
                // neither scores nor counts toward the ten.
                refreshUI();
                break;
        }
    }


    /**
     * Sends the result; endTime is stamped first, so a later call stamps it again. Without a
     * current child nothing is sent and no loading dialog is shown, so the game stays on its last
     * screen.
     */
    private void upLoadData() {
        endTime = System.currentTimeMillis() / 1000;
        //获取当前训练的孩子
        Children children = PaperUtils.readCurrentTrainingChildren();
        if (children == null) {
            return;
        }
        getLoadingProgress().show();
        UploadGame1ResultReq req = new UploadGame1ResultReq();

        if (null != trainingPlanProjectBean) {
            req.setProjectId(trainingPlanProjectBean.getId());
        }
        req.setChildrenId(children.getId());
        req.setCorrectNumber(correctCount + "");
        req.setElapsedTime((endTime - startTime) + "");
        // Whole seconds per answer by integer division, e.g. 95 s over 10 answers sends "9"; with
        // zero answers it sends "0" instead of dividing.
        req.setMeanTime((answerCount > 0 ? (endTime - startTime) / answerCount : 0) + "");
        req.setScore(mScore + "");
        req.setGameType("1");

        JSONObject item = new JSONObject();
        // Unlike the image request, the upload nests the request as a JSON string rather than a
        // JSON object.
        item.put("uploadGame1Result", JSONObject.toJSONString(req));
        ((TrainPlanService) (ServiceManager.get("train_plan_service_id")))
                .invoke("uploadGame1Result", item, null);

    }

    @OnClick({R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4})
    public void onItemClick(View view) {
        // Taps are ignored until the first question has been shown, since only refreshUI sets
        // mAnswer.
        if (mAnswer == null) {
            return;
        }
        // Counted before the check, so every accepted tap counts as one answer whatever the
        // result.
        answerCount++;
        switch (view.getId()) {
            case R.id.tv_item1:
                if (mAnswer.equals(tvItem1.getText().toString())) {
                    baseGamePresenter.playCorrectBgm();
                    // Points come from the bean's score string; a non-numeric value throws
                    // NumberFormatException here.
                    mScore = mScore + Integer.parseInt(mGame1ImageSourceBean.getScore());
                    correctCount++;
                } else {
                    baseGamePresenter.playErrorBgm();
                }
                break;
            case R.id.tv_item2:
                if (mAnswer.equals(tvItem2.getText().toString())) {
                    baseGamePresenter.playCorrectBgm();
                    mScore = mScore + Integer.parseInt(mGame1ImageSourceBean.getScore());
                    correctCount++;
                } else {
                    baseGamePresenter.playErrorBgm();
                }
                break;
            case R.id.tv_item3:
                if (mAnswer.equals(tvItem3.getText().toString())) {
                    baseGamePresenter.playCorrectBgm();
                    mScore = mScore + Integer.parseInt(mGame1ImageSourceBean.getScore());
                    correctCount++;
                } else {
                    baseGamePresenter.playErrorBgm();
                }
                break;
            case R.id.tv_item4:
                if (mAnswer.equals(tvItem4.getText().toString())) {
                    baseGamePresenter.playCorrectBgm();
                    mScore = mScore + Integer.parseInt(mGame1ImageSourceBean.getScore());
                    correctCount++;
                } else {
                    baseGamePresenter.playErrorBgm();
                }
                break;
        }
        // True while a listed question is current: once the list is used up, refreshUI leaves
        // mQuestionIndex at size + 1 (e.g. 6 for 5 beans) and the score text is no longer
        // refreshed.
        if (game1ImageSourceBeans.size() >= mQuestionIndex) {
            tvScore.setText(getString(R.string.score) + mScore);
        }
        // Moves to the next question, or ends the game if this was the tenth answer.
        refreshUI();
    }

    @Subscribe
    public void onGameImageSuccess(EventGame1ImageSuccess event) {
        getLoadingProgress().dismiss();
        // Replaces any earlier list; initData reset mQuestionIndex to 0, so display starts at the
        // first bean, and an empty list goes straight to upLoadData.
        game1ImageSourceBeans.clear();
        game1ImageSourceBeans.addAll(event.getGame1ImageSourceBeans());
        refreshUI();
    }

    @Subscribe
    public void onGameImageFail(EventGame1ImageFail event) {
        // Only the dialog is closed; no questions are shown and nothing retries.
        getLoadingProgress().dismiss();
    }


    @Subscribe
    public void onResultSuccess(EventGame1ResultUploadSuccess event) {
        getLoadingProgress().dismiss();
        //跳结果页面
        TestTimeBean timeBean = new TestTimeBean();
        // Built from the local counters, not from the upload reply, e.g. 10 answers with 7 correct
        // gives 3 errors.
        timeBean.setCorrectCount(correctCount);
        timeBean.setErrorCount(answerCount - correctCount);
        timeBean.setTimeInterval(endTime - startTime);
        timeBean.setScore(mScore);
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameResult", timeBean);
        startActivity(GameResultActivity.class, bundle);
        finish();
    }


    @Subscribe
    public void onResultFail(EventGame1ResultUploadFail event) {
        // An upload failure only closes the dialog; the activity stays open with its counters
        // intact.
        getLoadingProgress().dismiss();
    }


}
